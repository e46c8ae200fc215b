/*
 * Abstract binding that exposes a single remaining-time progress bar widget; subclasses supply the
 * view and a local field count, which go straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import eu.melnera.android.dispatcherapp.func_econtrol.widget.EControlRemainingTimeProgressBar;

public abstract class RemainingTimeBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public final EControlRemainingTimeProgressBar remainingTimeBar;

    static {
        DEFAULT_VALUE = 0;
    }

    public RemainingTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EControlRemainingTimeProgressBar remainingTimeBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.remainingTimeBar = remainingTimeBar;
    }
}
