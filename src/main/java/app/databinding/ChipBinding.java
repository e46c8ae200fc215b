/*
 * Holds the Chip from the list_item_vehicle_alarm_filter layout and inflates that layout through
 * the data binding library. ChipBindingImpl supplies the concrete binding logic.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;

public abstract class ChipBinding extends ViewDataBinding {

   public static final int noId = 0;
    public final Chip chip;

    public ChipBinding(Object bindingComponent, View root, int localFieldCount
        , Chip chip
    ) {
        super(bindingComponent, root, localFieldCount);
        this.chip = chip;
    }

    public static ChipBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Passes the default binding component, so any component set on DataBindingUtil applies to
        // this binding.
        return ViewDataBinding.inflateInternal(inflater, eu.melnera.android.dispatcherapp.R.layout.list_item_vehicle_alarm_filter, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
