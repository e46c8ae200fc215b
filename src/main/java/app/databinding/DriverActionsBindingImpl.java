/*
 * Holds view references for a constraint layout with no binding expressions or variables. The
 * static map gives each id-bearing view a slot from 1 to 15, and mapBindings fills a 16-slot array
 * with the root in slot 0. The constructor then hands the slots to the base class. The dirty flag
 * only records that a first bind is pending, and executeBindings clears it without touching any
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import eu.melnera.android.dispatcherapp.R;

public class DriverActionsBindingImpl extends DriverActionsBinding  {

    /**
     * These slot numbers are the indexes the private constructor reads, so changing one means
     * changing the matching cast below.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvDriverName, 1);
        sViewsWithIds.put(R.id.vDriverActionsTopDivider, 2);
        sViewsWithIds.put(R.id.btnDriverActionCall, 3);
        sViewsWithIds.put(R.id.btnDriverActionEmail, 4);
        sViewsWithIds.put(R.id.btnDriverActionSms, 5);
        sViewsWithIds.put(R.id.vDriverActionsBottomDivider, 6);
        sViewsWithIds.put(R.id.tvDriverPhoneLabel, 7);
        sViewsWithIds.put(R.id.tvDriverEmailLabel, 8);
        sViewsWithIds.put(R.id.tvDriverTachoCardLabel, 9);
        sViewsWithIds.put(R.id.tvDriverLicensePlateLabel, 10);
        sViewsWithIds.put(R.id.barrier, 11);
        sViewsWithIds.put(R.id.tv_driver_phone, 12);
        sViewsWithIds.put(R.id.tv_driver_email, 13);
        sViewsWithIds.put(R.id.tv_driver_tacho, 14);
        sViewsWithIds.put(R.id.tv_driver_license_plate, 15);
    }

    public long mDirtyFlags = -1L;

    public final ConstraintLayout mboundView0;

    public DriverActionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 16 slots: the root at 0 plus the 15 mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private DriverActionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: no observable is registered, so onFieldChange returns false for
        // every call.
        super(bindingComponent, root, 0
            , (Barrier) bindings[11]
            , (MaterialButton) bindings[3]
            , (MaterialButton) bindings[4]
            , (MaterialButton) bindings[5]
            , (TextView) bindings[13]
            , (TextView) bindings[8]
            , (TextView) bindings[15]
            , (TextView) bindings[10]
            , (TextView) bindings[1]
            , (TextView) bindings[12]
            , (TextView) bindings[7]
            , (TextView) bindings[14]
            , (TextView) bindings[9]
            , (View) bindings[6]
            , (View) bindings[2]
            );
        // Overwritten by invalidateAll at the end of the constructor, which sets 0x1.
        this.mDirtyFlags = -1;

        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        // Lets lookups on the root view return this binding.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag; hasPendingBindings stays true until executeBindings clears it.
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all that is needed, because no view in this layout is bound to
            // data.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every id without storing the value.
        return true;
    }
}
