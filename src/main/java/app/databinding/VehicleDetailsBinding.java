package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import eu.melnera.android.dispatcherapp.R;
import s.k.e;

/**
 * Binding for the vehicle detail filter chips and data list. It watches no local fields.
 */
public class VehicleDetailsBinding extends ChipGroupBindingBase {

    public static final SparseIntArray viewsWithIds;

    static {
        // Slot 1 is the chip group, slots 2–5 are its chips and slot 6 is the list. Slot 0 is the
        // root.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.cgVehicleDetailsFilters, 1);
        viewsWithIds.put(R.id.cVehicleDetails, 2);
        viewsWithIds.put(R.id.cDigitalSensors, 3);
        viewsWithIds.put(R.id.cAnalogSensors, 4);
        viewsWithIds.put(R.id.cCanSensors, 5);
        viewsWithIds.put(R.id.rvVehicleData, 6);
    }

    public final LinearLayout rootLayout;
    public long dirtyFlags = -1;

    public VehicleDetailsBinding(e bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.n(bindingComponent, view, 7, null, viewsWithIds));
    }

    private VehicleDetailsBinding(e bindingComponent, View view, Object[] bindings) {
        // The chips are passed in slot order 4, 5, 3, 2. Because all four are Chips, only this
        // position decides which base field each one lands in.
        super(bindingComponent, view, 0, (Chip) bindings[4], (Chip) bindings[5], (Chip) bindings[3], (Chip) bindings[2], (ChipGroup) bindings[1], (RecyclerView) bindings[6]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        k();
    }

    public boolean o(int localFieldId, Object object, int variableId) {
        return false;
    }

    /**
     * Sets the single dirty bit. i() then reports pending work until f() zeroes the flags.
     */
    public void k() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        r();
    }

    public boolean i() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void f() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
