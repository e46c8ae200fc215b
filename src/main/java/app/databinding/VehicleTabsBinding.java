/*
 * Binds a CoordinatorLayout root to a toolbar, a tab layout and a custom view pager, passing them
 * to TabsBinding. mapBindings fills slots 1 to 3 from the id map and puts the root in slot 0. The
 * constructor tags the root with this binding and invalidates. A single dirty flag, set by
 * invalidateAll and cleared by executeBindings, is the only state, and no variables are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.tabs.TabLayout;

import eu.melnera.android.dispatcherapp.R;
import eu.melnera.android.dispatcherapp.app.util.HereMapAwareViewPager;

public class VehicleTabsBinding extends TabsBinding {

    /**
     * The slots must match the casts below: toolbar is 1, tlVehicle is 2 and vpVehicle is 3.
     */
    public static final SparseIntArray viewIds;
    static
    {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.tlVehicle, 2);
        viewIds.put(R.id.vpVehicle, 3);
    }
    // dirtyFlags
    public long dirtyFlags = -1L;
    // views
    public final CoordinatorLayout rootCoordinator;

    public VehicleTabsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots cover the root plus three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIds));
    }
    private VehicleTabsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is cast to the custom view pager class, so the view with the vpVehicle id must be
        // that class or a subclass of it, or the cast throws ClassCastException.
        super(bindingComponent, root, 0
            , (TabLayout) bindings[2]
            , (Toolbar) bindings[1]
            , (HereMapAwareViewPager) bindings[3]
            );
        // view binding
        this.rootCoordinator = (CoordinatorLayout) bindings[0];
        // Clears the root's tag after the views are mapped.
        this.rootCoordinator.setTag(null);
        // set root
        root.setTag(R.id.dataBinding, this);
        // Runs last, so the rebind it requests sees every field set.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work until executeBindings first clears the initial -1L.
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with one bit and lets requestRebind schedule executeBindings.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void executeBindings() {
        synchronized (this) {
            // The layout has no expressions, so the rebind only resets the flag.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without keeping the value.
        return true;
    }
}
