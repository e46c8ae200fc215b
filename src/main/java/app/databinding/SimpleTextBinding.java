/*
 * Exposes the TextView of the fragment_about layout and inflates that layout through the data
 * binding library with the default component.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleTextBinding extends ViewDataBinding {

   public static final int noId = 0;
    public final TextView label;

    public SimpleTextBinding(Object bindingComponent, View root, int localFieldCount
        , TextView label
    ) {
        super(bindingComponent, root, localFieldCount);
        this.label = label;
    }

    /**
     * According to SimpleTextBindingImpl, the label of the returned binding receives its text on
     * the first executeBindings pass.
     */
    public static SimpleTextBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, eu.melnera.android.dispatcherapp.R.layout.fragment_about, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
