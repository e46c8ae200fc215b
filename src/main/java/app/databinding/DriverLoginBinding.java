/*
 * Exposes the views of a login layout and carries a LoginViewModel slot. inflate() builds the
 * layout and returns the binding. A subclass implements setViewModel(), while getViewModel() reads
 * the mViewModel field it shares with that subclass. The view fields are fixed at construction;
 * only the view-model reference can change afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.login.LoginViewModel;

public abstract class DriverLoginBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public final LinearLayout rootLayout;

  public final Button saveButton;

  public final ProgressBar loadingBar;

  public final Button cancelButton;

  public final TextInputEditText passwordInput;

  public final TextInputLayout passwordLayout;

  public final MaterialCheckBox rememberCheckBox;

  public final View divider1;

  public final View divider2;

  public final View divider3;

  public final TextInputEditText codeInput;

  public final TextInputLayout codeLayout;

  /**
   * Public and non-final, so it stays null until a subclass or other code assigns it, and
   * getViewModel() returns it without any check.
   */
  public LoginViewModel mViewModel;

  /**
   * Arguments are positional. The two TextInputEditText and the two TextInputLayout arguments
   * share types, so swapping them still compiles but wires the wrong fields.
   */
  public DriverLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, ImageView icon, Button saveButton, ProgressBar loadingBar,
      Button cancelButton, TextInputEditText passwordInput, TextInputLayout passwordLayout,
      MaterialCheckBox rememberCheckBox, View divider1, View divider2, View divider3,
      TextInputEditText codeInput, TextInputLayout codeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.saveButton = saveButton;
    this.loadingBar = loadingBar;
    this.cancelButton = cancelButton;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
    this.rememberCheckBox = rememberCheckBox;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.codeInput = codeInput;
    this.codeLayout = codeLayout;
  }

  public abstract void setViewModel(LoginViewModel viewModel);

  /**
   * Returns null until mViewModel has been assigned.
   */
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

    public static DriverLoginBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only supplies layout parameters for the inflated view,
        // and the view is not added to root; this follows LayoutInflater.
        return ViewDataBinding.inflateInternal(inflater, eu.melnera.android.dispatcherapp.R.layout.fragment_login, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
