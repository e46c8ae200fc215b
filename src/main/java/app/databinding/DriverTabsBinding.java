/*
 * Binds the fragment_driver_container root, a CoordinatorLayout, to typed toolbar, tab and view
 * pager fields. mapBindings resolves three ids into slots 1 to 3, with the root in slot 0. The
 * constructor tags the root with this binding and then invalidates. A single dirty flag, set by
 * invalidateAll and cleared by executeBindings, is the only state, and no variables are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import eu.melnera.android.dispatcherapp.R;

public class DriverTabsBinding extends DriverTabsBindingBase {

    /**
     * Slot numbers here must match the casts below. toolbar is slot 1, tlDriver is slot 2 and
     * vpDriver is slot 3.
     */
    public static final SparseIntArray viewIds;
    static
    {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.tlDriver, 2);
        viewIds.put(R.id.vpDriver, 3);
    }
    // dirtyFlags
    public long dirtyFlags = -1L;
    // views
    public final CoordinatorLayout rootCoordinator;

    public DriverTabsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots cover the root plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIds));
    }
    private DriverTabsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reorders slots into the base parameter order of tabs, toolbar and pager, so slot 2 goes
        // first and slot 1 second.
        super(bindingComponent, root, 0
            , (TabLayout) bindings[2]
            , (Toolbar) bindings[1]
            , (ViewPager) bindings[3]
            );
        // view binding
        this.rootCoordinator = (CoordinatorLayout) bindings[0];
        this.rootCoordinator.setTag(null);
        // set root
        root.setTag(R.id.dataBinding, this);
        // Storing this binding on the root under R.id.dataBinding lets a later lookup on the same
        // view return this instance instead of creating another.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction, because the flags start at -1L, until the first
            // executeBindings.
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks a full rebind as pending; requestRebind then schedules executeBindings instead
            // of running it at once.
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
            // Nothing is bound in this layout, so clearing the flag is the whole rebind.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id without storing it, because the layout declares none.
        return true;
    }
}
