/*
 * Binding for a filterable list screen: a filter chip, a RecyclerView, a loading bar and an
 * empty-state icon and label under a ConstraintLayout root. mapBindings() resolves six slots, the
 * five child views go to ChipListBindingBase and the root is kept in rootLayout. After
 * construction the binding is registered on the root view, and executeBindings() only clears the
 * pending flag.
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

import com.google.android.material.chip.Chip;

import eu.melnera.android.dispatcherapp.R;
import androidx.databinding.DataBindingComponent;

/**
 * Binding with no local fields. onFieldChange() ignores every change, and the only dirty bit is the one invalidateAll()
 * sets.
 */
public class VehicleFilterListBinding extends ChipListBindingBase {

    /**
     * Ids take slots 1–5 in layout order, and slot 0 is the root.
     */
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.c_filter, 1);
        viewsWithIds.put(R.id.rv_list, 2);
        viewsWithIds.put(R.id.pb_loading, 3);
        viewsWithIds.put(R.id.iv_empty, 4);
        viewsWithIds.put(R.id.tv_empty_label, 5);
    }

    public final ConstraintLayout rootLayout;
    /**
     * Starts at -1 (all bits set). invalidateAll() in the constructor sets it to 1, so hasPendingBindings() stays true until
     * executeBindings() clears it.
     */
    public long dirtyFlags = -1;

    public VehicleFilterListBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Six slots: the root plus five ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, viewsWithIds));
    }

    private VehicleFilterListBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 0 matches onFieldChange() handling no local fields.
        super(bindingComponent, view, 0, (Chip) bindings[1], (ImageView) bindings[4], (ProgressBar) bindings[3], (RecyclerView) bindings[2], (TextView) bindings[5]);
        // The root must be a ConstraintLayout for this slot 0 cast to succeed.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers this binding on the root view under the dataBinding key.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public boolean onFieldChange(int localFieldId, Object object, int variableId) {
        return false;
    }

    /**
     * Requests a rebind after setting the flag, so the scheduled executeBindings() finds work
     * pending.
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
     * No binding expressions exist, so zeroing the flag ends the rebind.
     */
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * Returns true for every variable id without storing the value.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
