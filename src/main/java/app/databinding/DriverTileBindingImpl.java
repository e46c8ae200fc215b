/*
 * Resolves the views of a card-rooted driver tile into the base class fields, without binding
 * expressions. mapBindings fills 11 slots, with the root card in 0 and the ten mapped ids in 1 to
 * 10. The private constructor casts each slot to its view type. The dirty flag marks only the
 * initial bind, and executeBindings clears it without changing views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import eu.melnera.android.dispatcherapp.R;

public class DriverTileBindingImpl extends DriverTileBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The private constructor relies on this slot order; for example, the guideline at 5
        // becomes the first view argument of the base constructor.
        sViewsWithIds.put(R.id.v_driver_tile_background, 1);
        sViewsWithIds.put(R.id.iv_driver_tile, 2);
        sViewsWithIds.put(R.id.tv_driver_tile, 3);
        sViewsWithIds.put(R.id.tv_driver_tile_slot, 4);
        sViewsWithIds.put(R.id.guideline_left_tile, 5);
        sViewsWithIds.put(R.id.tv_driver_name, 6);
        sViewsWithIds.put(R.id.iv_first_data_item, 7);
        sViewsWithIds.put(R.id.tv_first_data_item, 8);
        sViewsWithIds.put(R.id.iv_second_data_item, 9);
        sViewsWithIds.put(R.id.tv_second_data_item, 10);
    }

    public long mDirtyFlags = -1L;

    public final MaterialCardView mboundView0;

    public DriverTileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 11 slots: the root plus the ten mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private DriverTileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Guideline) bindings[5]
            , (ImageView) bindings[2]
            , (ImageView) bindings[7]
            , (ImageView) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (View) bindings[1]
            );
        // Replaced by 0x1 when invalidateAll runs at the end of this constructor.
        this.mDirtyFlags = -1;

        this.mboundView0 = (MaterialCardView) bindings[0];
        // The root card's tag is cleared, and the binding itself is then stored on the root under
        // R.id.dataBinding.
        this.mboundView0.setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered (field count 0), so changes never mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id is accepted and ignored.
        return true;
    }
}
