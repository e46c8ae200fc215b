/*
 * Concrete binding for a layout with a ConstraintLayout root, a frame container and a bottom
 * navigation view. The public constructor maps the views once into a three-slot array. The private
 * constructor hands the navigation view and the container to BottomNavBinding and also keeps the
 * container itself. With no variables or observed fields, the dirty flag goes to 1 on
 * invalidateAll() and back to 0 on executeBindings(), which writes nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import eu.melnera.android.dispatcherapp.R;

public class BottomNavDashboardBinding extends BottomNavBinding {

    public static final SparseIntArray sViewsWithIds;

    // Init level

    static {

        sViewsWithIds = new SparseIntArray();

        // The container goes to slot 1 and the navigation view to slot 2; slot 0 is the root,
        // which is cast to ConstraintLayout in the private constructor.
        sViewsWithIds.put(R.id.dashboard_container, 1);
        sViewsWithIds.put(R.id.bottomNavigationView, 2);
    }

    // To check if object are dirty

    public long dirtyFlags = -1;

    public final FrameLayout dashboardContainer;

    public BottomNavDashboardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {

        this(

                bindingComponent,
                root,
                mapBindings(

                        bindingComponent,
                        root,
                        3,
                        null,
                        sViewsWithIds));

    }

    // Takes the views mapped once by the public constructor

    private BottomNavDashboardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(

                bindingComponent,
                root,
                0,
                (BottomNavigationView) bindings[2],
                (FrameLayout) bindings[1]);

        // Kept in this class because the base keeps no container field. The cast fails if the root
        // is not a ConstraintLayout.
        this.dashboardContainer = (FrameLayout) bindings[1];

        ((ConstraintLayout) bindings[0]).setTag(null);

        // Registers this binding on the root view under R.id.dataBinding so it can be looked up
        // from the view.
        root.setTag(R.id.dataBinding, this);

        // Sets the flag to 1 and requests the first rebind once every field has been assigned.
        invalidateAll();

    }

    public void invalidateAll() {

        synchronized (this) {

            dirtyFlags = 1;
        }

        requestRebind();
    }

    public boolean hasPendingBindings() {

        synchronized (this) {

            return dirtyFlags != 0;
        }
    }

    public void executeBindings() {

        synchronized (this) {

            dirtyFlags = 0;

        }

    }

    @Override
    public boolean onFieldChange(int i, Object o, int j) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and ignores the value, so no view changes through this call.
        return true;
    }
}
