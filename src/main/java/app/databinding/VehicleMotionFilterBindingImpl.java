/*
 * Concrete binding for the vehicle motion filter layout. mapBindings collects fifteen slots from
 * the id table: the LinearLayout root at 0, and fourteen views, namely radio groups, buttons,
 * labels and a scroll view, at 1 to 14. The private constructor forwards those fourteen to
 * VehicleMotionFilterBinding in its parameter order and keeps the root. No variables are bound, so
 * the only state is the rebind flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import eu.melnera.android.dispatcherapp.R;

public class VehicleMotionFilterBindingImpl extends VehicleMotionFilterBinding   {

    /**
     * rbParked to rbPrivate are listed after tvVehicleMotionNarrowLabel, and the rbTachoInfo
     * buttons after tvEControlNarrowLabel. rbShowAll comes last, in slot 14.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView, 1);
        sViewsWithIds.put(R.id.scrollView2, 2);
        sViewsWithIds.put(R.id.narrowFieldGroup, 3);
        sViewsWithIds.put(R.id.tvVehicleMotionNarrowLabel, 4);
        sViewsWithIds.put(R.id.rbParked, 5);
        sViewsWithIds.put(R.id.rbMoving, 6);
        sViewsWithIds.put(R.id.rbMotionless, 7);
        sViewsWithIds.put(R.id.rbPrivate, 8);
        sViewsWithIds.put(R.id.tvEControlNarrowLabel, 9);
        sViewsWithIds.put(R.id.rbTachoInfoDriving, 10);
        sViewsWithIds.put(R.id.rbTachoInfoWorking, 11);
        sViewsWithIds.put(R.id.rbTachoInfoAvailabe, 12);
        sViewsWithIds.put(R.id.rbTachoInfoResting, 13);
        sViewsWithIds.put(R.id.rbShowAll, 14);
    }
    // views
    public final android.widget.LinearLayout rootLayout;

    // Non-zero while a rebind is pending.
    public long dirtyFlags = -1L;

    public VehicleMotionFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Fifteen slots: the root plus the fourteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    private VehicleMotionFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order is the superclass's, not the slot order: bindings[3] is
        // narrowFieldGroup, followed by rbMotionless (7), rbMoving (6), rbParked (5) and rbPrivate
        // (8).
        super(bindingComponent, root, 0
            , (android.widget.RadioGroup) bindings[3]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers this binding on the root so DataBindingUtil.getBinding can return it.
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
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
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
