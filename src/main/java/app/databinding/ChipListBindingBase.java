/*
 * Gives typed access to a chip, an icon, a progress bar, a RecyclerView and an empty-state label.
 * Instances are obtained by binding to a view already inflated from fragment_driver_list rather
 * than by inflating a new one.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;

public abstract class ChipListBindingBase extends ViewDataBinding {
    public final static int bindingIndex = 0;
    // views
    public final Chip chip;
    public final ImageView icon;
    public final ProgressBar loadingIndicator;
    public final RecyclerView list;
    public final TextView emptyLabel;

    public ChipListBindingBase(Object bindingComponent, View root, int localFieldCount
        , Chip chip
        , ImageView icon
        , ProgressBar loadingIndicator
        , RecyclerView list
        , TextView emptyLabel
        ) {
        super(bindingComponent, root, localFieldCount);
        this.chip = chip;
        this.icon = icon;
        this.loadingIndicator = loadingIndicator;
        this.list = list;
        this.emptyLabel = emptyLabel;
    }

    /**
     * Looks up the binding for fragment_driver_list through the default component and attaches it
     * to the given view. The cast requires the binding created for that layout to extend this
     * class, otherwise it throws ClassCastException.
     */
    public static ChipListBindingBase bind(android.view.View view) {
        return (ChipListBindingBase) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, eu.melnera.android.dispatcherapp.R.layout.fragment_driver_list);
    }
}
