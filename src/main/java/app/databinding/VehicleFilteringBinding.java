/*
 * Binding for the vehicle filtering screen. It resolves an eleven-slot view array, passes the ten
 * child views to VehicleFilteringBaseBinding and keeps the ConstraintLayout root. There are no
 * variables or observed fields. The constructor's invalidateAll() sets dirtyFlags to 1 and
 * requests a rebind, and executeBindings() sets it back to 0; that flag is all the state it keeps.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputLayout;

import eu.melnera.android.dispatcherapp.R;
import androidx.databinding.DataBindingComponent;

public class VehicleFilteringBinding extends VehicleFilteringBaseBinding {

    public static final SparseIntArray viewsWithIds;

    static {
        // Slots 1–10 follow the ids below. Slot 7 is the pbMessageTemplatesLoading view, which the
        // base exposes as pbLoading.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.appBarLayout, 1);
        viewsWithIds.put(R.id.mtbToolbar, 2);
        viewsWithIds.put(R.id.flSelectAll, 3);
        viewsWithIds.put(R.id.mcbSelectAll, 4);
        viewsWithIds.put(R.id.frameLayout, 5);
        viewsWithIds.put(R.id.tilSearch, 6);
        viewsWithIds.put(R.id.pbMessageTemplatesLoading, 7);
        viewsWithIds.put(R.id.iv_empty, 8);
        viewsWithIds.put(R.id.tv_empty_label, 9);
        viewsWithIds.put(R.id.rvVehicleFilteringList, 10);
    }

    public final ConstraintLayout rootLayout;
    /**
     * The all-ones start is replaced by 1 through the constructor's invalidateAll().
     */
    public long dirtyFlags = -1;

    public VehicleFilteringBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Eleven slots: the root at 0 plus ten ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, null, viewsWithIds));
    }

    private VehicleFilteringBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots are picked per parameter: app bar 1, frames 3 and 5, empty icon 8, checkbox 4,
        // toolbar 2, progress bar 7, list 10, search 6 and label 9.
        super(bindingComponent, view, 0, (AppBarLayout) bindings[1], (FrameLayout) bindings[3], (FrameLayout) bindings[5], (ImageView) bindings[8], (MaterialCheckBox) bindings[4], (MaterialToolbar) bindings[2], (ProgressBar) bindings[7], (RecyclerView) bindings[10], (TextInputLayout) bindings[6], (TextView) bindings[9]);
        // Slot 0 is the layout root, so the root element must be a ConstraintLayout.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores the binding on the root view under the dataBinding key for later lookup.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * No fields are observed, so change notifications always return false.
     */
    public boolean onFieldChange(int localFieldId, Object object, int variableId) {
        return false;
    }

    /**
     * Sets the single dirty bit, which hasPendingBindings() reports until executeBindings() clears it.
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
     * There are no expressions, so resetting the flag completes the rebind.
     */
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * Accepts any variable id without storing the value.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
