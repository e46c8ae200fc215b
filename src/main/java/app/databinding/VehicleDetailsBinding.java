/*
 * Binding for a vehicle details screen with a chip group of four filter chips above a
 * RecyclerView, rooted in a LinearLayout. The chips, group and list are handed to
 * ChipGroupBindingBase, and the root is kept here. No variables or observed fields exist, so
 * dirtyFlags only carries the bit that the constructor's invalidateAll() sets until
 * executeBindings() zeroes it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import eu.melnera.android.dispatcherapp.R;
import androidx.databinding.DataBindingComponent;

public class VehicleDetailsBinding extends ChipGroupBindingBase {

    /**
     * The group takes slot 1, its chips 2–5 and the list 6. Slot 0 is the root.
     */
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.cgVehicleDetailsFilters, 1);
        viewsWithIds.put(R.id.cVehicleDetails, 2);
        viewsWithIds.put(R.id.cDigitalSensors, 3);
        viewsWithIds.put(R.id.cAnalogSensors, 4);
        viewsWithIds.put(R.id.cCanSensors, 5);
        viewsWithIds.put(R.id.rvVehicleData, 6);
    }

    public final LinearLayout rootLayout;
    /**
     * Starts all ones and is set to 1 by the constructor's invalidateAll().
     */
    public long dirtyFlags = -1;

    public VehicleDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Seven slots: the root plus six ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, viewsWithIds));
    }

    private VehicleDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Chips are passed in slot order 4, 5, 3, 2 (analog, CAN, digital, details), then the
        // group from slot 1 and the list from slot 6.
        super(bindingComponent, view, 0, (Chip) bindings[4], (Chip) bindings[5], (Chip) bindings[3], (Chip) bindings[2], (ChipGroup) bindings[1], (RecyclerView) bindings[6]);
        // Slot 0 is the layout root, so the root element must be a LinearLayout or this cast
        // throws.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores the binding on the root view under the dataBinding key, so it can be retrieved
        // from the view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Nothing is observed, so no field change affects this binding.
     */
    public boolean onFieldChange(int localFieldId, Object object, int variableId) {
        return false;
    }

    /**
     * Sets the single dirty bit. hasPendingBindings() then reports pending work until executeBindings() zeroes the flags.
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
     * With no expressions to evaluate, only the flag is reset.
     */
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * Reports any variable as accepted without keeping it.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
