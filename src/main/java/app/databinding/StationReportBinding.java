/*
 * Binds the station report row without binding any data. mapBindings fills ten slots, with the
 * ConstraintLayout root in slot 0 and nine views by id in slots 1 to 9, and all ten go to
 * SummaryBinding in its parameter order. Nothing is observed, so the dirty flags only mark a
 * pending rebind, which executeBindings clears without updating any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import eu.melnera.android.dispatcherapp.R;

public class StationReportBinding extends SummaryBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(eu.melnera.android.dispatcherapp.R.id.tv_report_station_arrival_label, 1);
        sViewsWithIds.put(eu.melnera.android.dispatcherapp.R.id.tv_report_station_departure_label, 2);
        sViewsWithIds.put(eu.melnera.android.dispatcherapp.R.id.tv_report_station_arrival_time, 3);
        sViewsWithIds.put(eu.melnera.android.dispatcherapp.R.id.tv_report_station_departure_time, 4);
        sViewsWithIds.put(eu.melnera.android.dispatcherapp.R.id.barrier2, 5);
        sViewsWithIds.put(eu.melnera.android.dispatcherapp.R.id.v_report_station_bullet, 6);
        sViewsWithIds.put(eu.melnera.android.dispatcherapp.R.id.tv_report_station_name, 7);
        sViewsWithIds.put(eu.melnera.android.dispatcherapp.R.id.tv_report_station_wait_time, 8);
        sViewsWithIds.put(eu.melnera.android.dispatcherapp.R.id.tv_report_station_fuel, 9);
    }


    public StationReportBinding(androidx.databinding.DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 10, null, sViewsWithIds));
    }

    private StationReportBinding(androidx.databinding.DataBindingComponent component, View root, Object[] m) {
        // Argument order follows the base constructor, not the ids: barrier2 (5) first, then the
        // root (0), the arrival label (1), arrival time (3), departure label (2) and departure
        // time (4), then fuel (9), name (7), wait time (8) and the bullet view (6). A type
        // mismatch in any slot fails its cast here.
        super(component, root, 0
                , (Barrier) m[5]
                , (ConstraintLayout) m[0]
                , (TextView) m[1]
                , (TextView) m[3]
                , (TextView) m[2]
                , (TextView) m[4]
                , (TextView) m[9]
                , (TextView) m[7]
                , (TextView) m[8]
                , (View) m[6]
        );
        // Only the plain tag is cleared; root.setTag below stores a separate keyed tag that
        // DataBindingUtil.getBinding reads.
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }




    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
