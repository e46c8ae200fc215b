/*
 * Holds the single TextView of a report move row and inflates that row through inflate(). The
 * subclass constructor sets the label once.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ReportMoveBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public final TextView moveLabel;

  public ReportMoveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView moveLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moveLabel = moveLabel;
  }

    public static ReportMoveBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the row is returned unattached and root only lends layout
        // parameters, as in LayoutInflater.
        return ViewDataBinding.inflateInternal(inflater, eu.melnera.android.dispatcherapp.R.layout.list_item_report_move, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
