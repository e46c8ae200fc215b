/*
 * Concrete binding for the driver list layout with no variables or observed fields. It locates the
 * views, hands them to DriverListBaseBinding and tracks only whether a rebind is pending.
 * Construction maps the views into a nine-slot array, registers the binding on the root view and
 * calls invalidateAll(), which sets dirtyFlags to 1 and requests a rebind. executeBindings() later
 * just zeroes the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import eu.melnera.android.dispatcherapp.R;
import androidx.databinding.DataBindingComponent;

public class DriverListBinding extends DriverListBaseBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings() fills. Slot 0 is kept for the
     * layout root, which is why these ids start at 1.
     */
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.cl_driver_data_container, 1);
        viewsWithIds.put(R.id.iv_driver_state_icon, 2);
        viewsWithIds.put(R.id.tv_driver_name, 3);
        viewsWithIds.put(R.id.tv_driver_state, 4);
        viewsWithIds.put(R.id.rv_list, 5);
        viewsWithIds.put(R.id.pb_loading, 6);
        viewsWithIds.put(R.id.iv_empty, 7);
        viewsWithIds.put(R.id.tv_empty_label, 8);
    }

    public final ConstraintLayout rootLayout2;
    /**
     * The initial all-ones value never survives construction, because invalidateAll() in the
     * constructor overwrites it with 1.
     */
    public long dirtyFlags = -1;

    public DriverListBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Nine slots: the root at 0 plus the eight ids at 1–8.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, viewsWithIds));
    }

    private DriverListBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Views are picked by slot, not in slot order. For example, slot 7 (iv_empty) goes in as
        // ivEmpty and slot 6 (pb_loading) as pbLoading.
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[1], (ImageView) bindings[2], (ImageView) bindings[7], (ProgressBar) bindings[6], (RecyclerView) bindings[5], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[8]);
        // Slot 0 is the layout root, so the root element must be a ConstraintLayout or this cast
        // throws.
        this.rootLayout2 = (ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        // Stores this binding on the root view under the dataBinding tag key, so it can be looked
        // up from the view later.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * No fields are observed, so every change notification reports that nothing here was affected.
     */
    public boolean onFieldChange(int localFieldId, Object object, int variableId) {
        return false;
    }

    /**
     * Sets the single dirty bit, which hasPendingBindings() reports until executeBindings() zeroes the flags.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * There are no binding expressions, so clearing the flag is all that a rebind does.
     */
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * Accepts any variable id and value without storing them, so calling it never marks anything
     * dirty.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
