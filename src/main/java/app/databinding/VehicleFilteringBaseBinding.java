/*
 * Abstract data-binding base for a vehicle filtering screen. It exposes the toolbar, select-all
 * frame and checkbox, search field, loading bar, result list and empty-state views as public final
 * fields. VehicleFilteringBinding resolves these views and passes them to the constructor. bind()
 * attaches a binding to a view already inflated from fragment_vehicle_filter.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputLayout;

public abstract class VehicleFilteringBaseBinding extends ViewDataBinding {

    public static final int NO_ID = 0;
    public final FrameLayout flSelectAll;
    public final ImageView ivEmpty;
    public final MaterialCheckBox mcbSelectAll;
    public final MaterialToolbar mtbToolbar;
    public final ProgressBar pbLoading;
    public final RecyclerView rvVehicleFilteringList;
    public final TextInputLayout tilSearch;
    public final TextView tvEmptyLabel;

    /**
     * The subclass passes views matched by slot. This constructor stores the exposed ones and
     * forwards the first three arguments to ViewDataBinding, where the third is the local-field
     * count.
     */
    public VehicleFilteringBaseBinding(Object object, View view, int variableId, AppBarLayout appBarLayout,
                                       FrameLayout flSelectAll, FrameLayout frameLayout, ImageView ivEmpty,
                                       MaterialCheckBox mcbSelectAll, MaterialToolbar mtbToolbar,
                                       ProgressBar pbLoading, RecyclerView rvVehicleFilteringList,
                                       TextInputLayout tilSearch, TextView tvEmptyLabel) {
        super(object, view, variableId);
        this.flSelectAll = flSelectAll;
        this.ivEmpty = ivEmpty;
        this.mcbSelectAll = mcbSelectAll;
        this.mtbToolbar = mtbToolbar;
        this.pbLoading = pbLoading;
        this.rvVehicleFilteringList = rvVehicleFilteringList;
        this.tilSearch = tilSearch;
        this.tvEmptyLabel = tvEmptyLabel;
    }

    /**
     * Uses the default DataBindingComponent. The cast succeeds only if the binding registered for
     * fragment_vehicle_filter extends this class.
     */
    public static VehicleFilteringBaseBinding bind(android.view.View view) {
        return (VehicleFilteringBaseBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, eu.melnera.android.dispatcherapp.R.layout.fragment_vehicle_filter);
    }
}
