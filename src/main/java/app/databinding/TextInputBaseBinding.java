/*
 * Abstract data-binding base exposing one TextInputEditText. The static inflate() builds it from
 * the fragment_enter_security_code layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class TextInputBaseBinding extends ViewDataBinding {

    public static final int NO_ID = 0;
    public final TextInputEditText inputEditText;

    /**
     * localFieldCount goes straight to ViewDataBinding, which sizes its observed-field tracking by
     * it.
     */
    public TextInputBaseBinding(Object bindingComponent, View view, int localFieldCount,
                                TextInputEditText inputEditText) {
        super(bindingComponent, view, localFieldCount);
        this.inputEditText = inputEditText;
    }

    /**
     * Inflates with no parent and the default DataBindingComponent, so the root comes back
     * detached.
     */
    public static TextInputBaseBinding inflate(android.view.LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, eu.melnera.android.dispatcherapp.R.layout.fragment_enter_security_code, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
