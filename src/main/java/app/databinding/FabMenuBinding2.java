/*
 * Binds the map screen, whose coordinator root includes four bottom-sheet layouts, each with its
 * own binding, plus a map container and a scheme selector card. The constructor registers each
 * included binding as contained, so a rebind requested by a child is routed through this binding.
 * invalidateAll, hasPendingBindings and executeBindings fan out to the children in the same order:
 * fab menu, vehicle, poi, location. Bits 0x1 to 0x8 record a change reported for one child and
 * 0x10 a full invalidation; no view is bound directly here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import eu.melnera.android.dispatcherapp.R;

public class FabMenuBinding2 extends BaseFabMenuBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are seven binding slots. setIncludes says the view in slot 0 contains the four
        // includes, whose bindings land in slots 1 to 4 in the listed order; slots 5 and 6 come
        // from the ids below.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0
                , new String[] {"bottom_sheet_fab_menu", "bottom_sheet_vehicle", "bottom_sheet_poi", "bottom_sheet_location"}
                , new int[] {1, 2, 3, 4}
                , new int[] {eu.melnera.android.dispatcherapp.R.layout.bottom_sheet_fab_menu,
                        eu.melnera.android.dispatcherapp.R.layout.bottom_sheet_vehicle,
                        eu.melnera.android.dispatcherapp.R.layout.bottom_sheet_poi,
                        eu.melnera.android.dispatcherapp.R.layout.bottom_sheet_location});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(eu.melnera.android.dispatcherapp.R.id.map_container, 5);
        sViewsWithIds.put(eu.melnera.android.dispatcherapp.R.id.map_scheme_selector, 6);
    }
    public long mDirtyFlags = -1L;
    public final CoordinatorLayout coordinatorLayout;


    public FabMenuBinding2(androidx.databinding.DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, sIncludes, sViewsWithIds));
    }

    private FabMenuBinding2(androidx.databinding.DataBindingComponent component, View root, Object[] m) {
        // The 4 reserves one observer slot per child, matching local ids 0 to 3 in onFieldChange.
        // The order there (vehicle, poi, fab menu, location) differs from the argument order here.
        super(component, root, 4
                , (CardBinding) m[4]
                , (MessageItemBinding) m[3]
                , (VehicleDetailsBindingBase) m[2]
                , (FabMenuBinding) m[1]
                , (FrameLayout) m[5]
                , (MaterialCardView) m[6]
        );
        // the included bottom sheets report their changes to this binding
        ViewDataBinding location = this.locationBinding;
        if (location != null) {
            setContainedBinding(location);
        }
        ViewDataBinding poi = this.poiBinding;
        if (poi != null) {
            setContainedBinding(poi);
        }
        ViewDataBinding vehicle = this.vehicleBinding;
        if (vehicle != null) {
            setContainedBinding(vehicle);
        }
        ViewDataBinding fabMenu = this.fabMenuBinding;
        if (fabMenu != null) {
            setContainedBinding(fabMenu);
        }
        coordinatorLayout = (CoordinatorLayout) m[0];
        coordinatorLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // Each child is invalidated too, so a full rebind of this screen also rebinds every bottom
        // sheet. All four are dereferenced without a null check, so each include must be present.
        this.fabMenuBinding.invalidateAll();
        this.vehicleBinding.invalidateAll();
        this.poiBinding.invalidateAll();
        this.locationBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any child counts as pending here, because this binding's executeBindings
        // is what runs the children's bindings.
        if (this.fabMenuBinding.hasPendingBindings()) {
            return true;
        }
        if (this.vehicleBinding.hasPendingBindings()) {
            return true;
        }
        if (this.poiBinding.hasPendingBindings()) {
            return true;
        }
        if (this.locationBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id picks the child: 0 is vehicle (bit 0x1), 1 is poi (0x2), 2 is fab menu
        // (0x4) and 3 is location (0x8). Any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVehicleDetailsLayout((VehicleDetailsBindingBase) object, fieldId);
            case 1 :
                return onChangePoiLayout((MessageItemBinding) object, fieldId);
            case 2 :
                return onChangeFabLayout((FabMenuBinding) object, fieldId);
            case 3 :
                return onChangeLocationLayout((CardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVehicleDetailsLayout(VehicleDetailsBindingBase VehicleDetails, int fieldId) {
        // Only fieldId 0 counts; any other property id leaves the flags untouched.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                this.mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangePoiLayout(MessageItemBinding Poi, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                this.mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeFabLayout(FabMenuBinding Fab, int fieldId) {
        // Example: with mDirtyFlags at 0, a report under local id 2 with fieldId 0 sets it to 0x4.
        // hasPendingBindings then turns true and the caller sees true.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                this.mDirtyFlags |= 0x4L;
        }
        return true;
    }
    private boolean onChangeLocationLayout(CardBinding Location, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                this.mDirtyFlags |= 0x8L;
        }
        return true;
    }



    @Override
    public void executeBindings() {
        synchronized(this) {
                // Flags are cleared before the children run, so a change reported while they bind
                // sets a fresh bit that survives for the next pass.
                mDirtyFlags = 0;
        }
        executeBindingsOn(this.fabMenuBinding);
        executeBindingsOn(this.vehicleBinding);
        executeBindingsOn(this.poiBinding);
        executeBindingsOn(this.locationBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and stores nothing; no variable is read anywhere in this
        // binding.
        return true;
    }
}
