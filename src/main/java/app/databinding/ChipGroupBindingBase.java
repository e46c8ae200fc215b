/*
 * Gives typed access to four chips, a chip group and a RecyclerView, and creates instances by
 * inflating fragment_vehicle_details. The constructor fixes every reference once, so a subclass
 * must find all six views before calling it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public abstract class ChipGroupBindingBase extends ViewDataBinding {
    public final static int bindingIndex = 0;
    // views
    public final Chip chipFirst;
    public final Chip chipSecond;
    public final Chip chipThird;
    public final Chip chipFourth;
    public final ChipGroup chipGroup;
    public final RecyclerView list;

    public ChipGroupBindingBase(Object bindingComponent, View root, int localFieldCount
        , Chip chipFirst
        , Chip chipSecond
        , Chip chipThird
        , Chip chipFourth
        , ChipGroup chipGroup
        , RecyclerView list
        ) {
        // The base class must be set up before any field is assigned, as Java requires super
        // first; localFieldCount tells it how many observable fields it may track.
        super(bindingComponent, root, localFieldCount);
        this.chipFirst = chipFirst;
        this.chipSecond = chipSecond;
        this.chipThird = chipThird;
        this.chipFourth = chipFourth;
        this.chipGroup = chipGroup;
        this.list = list;
    }

    /**
     * Inflates fragment_vehicle_details with the default component, which picks the concrete
     * binding class for that layout. The result is returned as this abstract type, so callers
     * reach only the fields declared here.
     */
    public static ChipGroupBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, eu.melnera.android.dispatcherapp.R.layout.fragment_vehicle_details, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
