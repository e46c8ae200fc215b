/*
 * Exposes the TextView of the list_item_day_header layout and inflates that layout through
 * ViewDataBinding.inflateInternal, casting the result to this abstract type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import eu.melnera.android.dispatcherapp.R;

public abstract class ListItemDayHeaderBinding extends ViewDataBinding {

    public final TextView dayLabel;

    public ListItemDayHeaderBinding(Object bindingComponent, View root, int localFieldCount
        , TextView dayLabel
    ) {
        super(bindingComponent, root, localFieldCount);
        this.dayLabel = dayLabel;
    }

    public static ListItemDayHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // When attachToRoot is false, root only supplies layout parameters, as with
        // LayoutInflater, and the inflated view stays detached.
        return (ListItemDayHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_day_header, root, attachToRoot, null);
    }

}
