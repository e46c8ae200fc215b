/*
 * Concrete binding for the vehicle tile. mapBindings fills twelve slots from the id table, with
 * the MaterialCardView root at 0 and the tile's inner views at 1 to 11. The private constructor
 * passes those eleven views to VehicleTileBinding and keeps the card as rootCard. invalidateAll
 * then queues a pass, which only clears the flag because there are no variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import eu.melnera.android.dispatcherapp.R;

public class VehicleTileBindingImpl extends VehicleTileBinding   {

    /**
     * Id-to-slot table. The constructor reads each index back, so a slot change here must be
     * matched there. For example, tv_vehicle_license_plate is slot 7 and becomes
     * licensePlateLabel.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_vehicle_tile, 1);
        sViewsWithIds.put(R.id.tv_vehicle_title, 2);
        sViewsWithIds.put(R.id.iv_vehicle_title, 3);
        sViewsWithIds.put(R.id.barrier, 4);
        sViewsWithIds.put(R.id.tv_vehicle_subtitle, 5);
        sViewsWithIds.put(R.id.cl_vehicle_data, 6);
        sViewsWithIds.put(R.id.tv_vehicle_license_plate, 7);
        sViewsWithIds.put(R.id.iv_first_data_item, 8);
        sViewsWithIds.put(R.id.tv_first_data_item, 9);
        sViewsWithIds.put(R.id.iv_second_data_item, 10);
        sViewsWithIds.put(R.id.tv_second_data_item, 11);
    }
    // views
    public final com.google.android.material.card.MaterialCardView rootCard;

    // Non-zero while a rebind is pending.
    public long dirtyFlags = -1L;

    public VehicleTileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Twelve slots: the card root plus the eleven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private VehicleTileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the layout's view type, or construction fails with
        // ClassCastException. For example, bindings[1] is cl_vehicle_tile and becomes vehicleTile.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.rootCard = (com.google.android.material.card.MaterialCardView) bindings[0];
        // Clears the card's layout tag once mapping no longer needs it.
        this.rootCard.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until executeBindings runs, because dirtyFlags starts at
        // -1 and invalidateAll then sets it to 1.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
