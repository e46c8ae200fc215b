/*
 * Holds a message list screen's MessageInputView, loading ProgressBar and RecyclerView, which a
 * subclass passes in and which stay fixed. No inflate or bind method is declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import eu.melnera.android.dispatcherapp.app.widget.MessageInputView;

public abstract class VehicleMessagesBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public final MessageInputView messageInput;

  public final ProgressBar loadingBar;

  public final RecyclerView messageList;

  /**
   * Order matters: the input view comes first, then the progress bar, then the list.
   */
  public VehicleMessagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MessageInputView messageInput, ProgressBar loadingBar, RecyclerView messageList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageInput = messageInput;
    this.loadingBar = loadingBar;
    this.messageList = messageList;
  }
}
