/*
 * Binding for a vehicle bottom sheet that, unlike the other bindings here, contains six included
 * row layouts, each a list_item_vehicle_bottom_nav bound by its own IconTextItemBinding.
 * Construction maps 17 slots, passes views and rows to VehicleDetailsBindingBase, links each row
 * as a contained binding and calls invalidateAll(). A row that reports a change with variableId 0
 * sets that row's bit in dirtyFlags. hasPendingBindings() checks this binding's flags and then
 * each row, and executeBindings() clears the flags and runs each row's bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import eu.melnera.android.dispatcherapp.R;
import androidx.databinding.DataBindingComponent;

public class VehicleBottomSheetBinding extends VehicleDetailsBindingBase {

    /**
     * Sized 17 to match the slot count that the constructor gives mapBindings().
     */
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(17);
    public static final SparseIntArray viewsWithIds;

    static {
        // Four included rows sit inside the view in slot 1 and take slots 5–8. Two more sit inside
        // the view in slot 2 and take slots 3–4.
        String[] bottomNavLayouts = new String[]{"list_item_vehicle_bottom_nav", "list_item_vehicle_bottom_nav", "list_item_vehicle_bottom_nav", "list_item_vehicle_bottom_nav"};
        // setIncludes reads its name, slot and layout-id arrays in parallel, one entry per
        // include, so the three arrays must keep the same length and order.
        includes.setIncludes(1, bottomNavLayouts, new int[]{5, 6, 7, 8}, new int[]{R.layout.list_item_vehicle_bottom_nav, R.layout.list_item_vehicle_bottom_nav, R.layout.list_item_vehicle_bottom_nav, R.layout.list_item_vehicle_bottom_nav});
        includes.setIncludes(2, new String[]{"list_item_vehicle_bottom_nav", "list_item_vehicle_bottom_nav"}, new int[]{3, 4}, new int[]{R.layout.list_item_vehicle_bottom_nav, R.layout.list_item_vehicle_bottom_nav});
        // Plain views with ids get slots 9–16, after the included rows.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.clBottomSheetHeader, 9);
        viewsWithIds.put(R.id.cl_vehicle_tile, 10);
        viewsWithIds.put(R.id.tv_vehicle_title, 11);
        viewsWithIds.put(R.id.iv_vehicle_title, 12);
        viewsWithIds.put(R.id.tv_vehicle_subtitle, 13);
        viewsWithIds.put(R.id.llBottomSheetHeader, 14);
        viewsWithIds.put(R.id.tvLicensePlate, 15);
        viewsWithIds.put(R.id.bottomSheetDragLine, 16);
    }

    /**
     * The view in slot 1, which is the parent of four of the included rows.
     */
    public final LinearLayout headerLayout;
    /**
     * Starts with every bit set. The constructor's invalidateAll() call replaces this with 64.
     */
    public long dirtyFlags = -1;

    public VehicleBottomSheetBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // 17 slots: root 0, the two include parents 1–2, the included rows 3–8 and the id views
        // 9–16.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 17, includes, viewsWithIds));
    }

    private VehicleBottomSheetBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 6 equals the number of local field ids onFieldChange() handles (0–5). Slots 3–8 are the included
        // rows.
        super(bindingComponent, view, 6, (View) bindings[16], (MaterialCardView) bindings[0], (ConstraintLayout) bindings[9], (ConstraintLayout) bindings[10], (ConstraintLayout) bindings[2], (ImageView) bindings[12], (LinearLayout) bindings[14], (IconTextItemBinding) bindings[7], (IconTextItemBinding) bindings[3], (IconTextItemBinding) bindings[6], (IconTextItemBinding) bindings[4], (IconTextItemBinding) bindings[8], (IconTextItemBinding) bindings[5], (TextView) bindings[15], (TextView) bindings[13], (TextView) bindings[11]);
        // Clears the tags on the card and bottomRow views that the base holds.
        this.card.setTag(null);
        this.bottomRow.setTag(null);
        // Each included row that was found is registered through setContainedBinding(), which
        // makes this binding its container.
        if (this.rowOne != null) {
            setContainedBinding(this.rowOne);
        }
        if (this.rowTwo != null) {
            setContainedBinding(this.rowTwo);
        }
        if (this.rowThree != null) {
            setContainedBinding(this.rowThree);
        }
        if (this.rowFour != null) {
            setContainedBinding(this.rowFour);
        }
        if (this.rowFive != null) {
            setContainedBinding(this.rowFive);
        }
        if (this.rowSix != null) {
            setContainedBinding(this.rowSix);
        }
        // Assigned here rather than in the base, because the field is declared in this class.
        this.headerLayout = (LinearLayout) bindings[1];
        this.headerLayout.setTag(null);
        // Registers this binding on the root view under the dataBinding key.
        view.setTag(R.id.dataBinding, this);
        // Runs last because invalidateAll() calls into every row field, so all of them must already be
        // assigned.
        invalidateAll();
    }

    /**
     * Local field ids 0–5 belong to the rows in the order rowTwo, rowFour, rowSix, rowThree,
     * rowOne, rowFive. Each row marks bit 1 << id, so id 3 (rowThree) sets 8. Any other id returns
     * false without touching dirtyFlags.
     */
    public boolean onFieldChange(int localFieldId, Object object, int variableId) {
        boolean retVal;
        switch (localFieldId) {
            case 0:
                retVal = oRowTwo((IconTextItemBinding) object, variableId);
                break;
            case 1:
                retVal = oRowFour((IconTextItemBinding) object, variableId);
                break;
            case 2:
                retVal = oRowSix((IconTextItemBinding) object, variableId);
                break;
            case 3:
                retVal = oRowThree((IconTextItemBinding) object, variableId);
                break;
            case 4:
                retVal = oRowOne((IconTextItemBinding) object, variableId);
                break;
            case 5:
                retVal = oRowFive((IconTextItemBinding) object, variableId);
                break;
            default:
                return false;
        }
        return retVal;
    }

    /**
     * Sets bit 16 only for variableId 0. For example, flags of 0 become 16 and
     * hasPendingBindings() turns true. Any other variableId returns false and leaves the flags as
     * they were.
     */
    private boolean oRowOne(IconTextItemBinding rowOneBinding, int variableId) {
        boolean retVal;
        if (variableId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }
            retVal = true;
        } else {
            retVal = false;
        }
        return retVal;
    }

    /**
     * Bit 1 for local field id 0, set only when variableId is 0.
     */
    private boolean oRowTwo(IconTextItemBinding rowTwoBinding, int variableId) {
        boolean retVal;
        if (variableId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            retVal = true;
        } else {
            retVal = false;
        }
        return retVal;
    }

    /**
     * Bit 8 for local field id 3. With flags at 2 already, the result is 10.
     */
    private boolean oRowThree(IconTextItemBinding rowThreeBinding, int variableId) {
        boolean retVal;
        if (variableId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            retVal = true;
        } else {
            retVal = false;
        }
        return retVal;
    }

    /**
     * Bit 2 for local field id 1, only for variableId 0.
     */
    private boolean oRowFour(IconTextItemBinding rowFourBinding, int variableId) {
        boolean retVal;
        if (variableId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            retVal = true;
        } else {
            retVal = false;
        }
        return retVal;
    }

    /**
     * Bit 32, the highest row bit, for local field id 5.
     */
    private boolean oRowFive(IconTextItemBinding rowFiveBinding, int variableId) {
        boolean retVal;
        if (variableId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
            }
            retVal = true;
        } else {
            retVal = false;
        }
        return retVal;
    }

    /**
     * Bit 4 for local field id 2, only for variableId 0.
     */
    private boolean oRowSix(IconTextItemBinding rowSixBinding, int variableId) {
        boolean retVal;
        if (variableId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            retVal = true;
        } else {
            retVal = false;
        }
        return retVal;
    }

    /**
     * Sets bit 64, above the six row bits 1–32. It then invalidates every row so that each one
     * reports pending work on its own, and finally requests one rebind of this binding.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 64;
        }
        this.rowTwo.invalidateAll();
        this.rowFour.invalidateAll();
        this.rowSix.invalidateAll();
        this.rowThree.invalidateAll();
        this.rowOne.invalidateAll();
        this.rowFive.invalidateAll();
        requestRebind();
    }

    /**
     * Rows are checked in local-field-id order, and the first pending row ends the search. With
     * its own flags at 0 and no earlier row pending, the result is whatever rowFive reports.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }

        if (this.rowTwo.hasPendingBindings()) {
            return true;
        } else if (this.rowFour.hasPendingBindings()) {
            return true;
        } else if (this.rowSix.hasPendingBindings()) {
            return true;
        } else if (this.rowThree.hasPendingBindings()) {
            return true;
        } else if (this.rowOne.hasPendingBindings()) {
            return true;
        } else {
            return this.rowFive.hasPendingBindings();
        }
    }

    /**
     * Clears all own bits under the lock, then calls executeBindingsOn() on each row outside it.
     */
    public void executeBindings() {
        // The local copy is always 0 and no bit is tested, so every row is passed to
        // executeBindingsOn() on each rebind.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = 0L;
            this.dirtyFlags = dirtyFlags;
        }
        executeBindingsOn(this.rowTwo);
        executeBindingsOn(this.rowFour);
        executeBindingsOn(this.rowSix);
        executeBindingsOn(this.rowThree);
        executeBindingsOn(this.rowOne);
        executeBindingsOn(this.rowFive);
    }

    /**
     * Returns true for any variable id while storing nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
