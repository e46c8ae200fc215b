/*
 * Abstract binding that holds the checkbox of the contact vehicle list item. inflate builds it
 * from list_item_contact_vehicle with the default binding component, and the result must be a
 * BaseCheckBoxBinding for the implicit cast to succeed.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

public abstract class BaseCheckBoxBinding extends ViewDataBinding {
	public static final int DEFAULT_VALUE = 0;

	public final MaterialCheckBox checkBox;

	public BaseCheckBoxBinding(Object bindingComponent, View root, int localFieldCount,
			MaterialCheckBox checkBox) {
		super(bindingComponent, root, localFieldCount);
		this.checkBox = checkBox;
	}

    public static BaseCheckBoxBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, eu.melnera.android.dispatcherapp.R.layout.list_item_contact_vehicle, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
