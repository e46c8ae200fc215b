/*
 * Binds the alarm list item without binding any data. The constructor uses
 * ViewDataBinding.mapBindings to collect the item's views into a seven-slot array, with the
 * MaterialCardView in slot 0 kept as cardView and the six id-mapped views passed to
 * BaseAlarmBinding. No variable or observed value exists, so the dirty flags only mark a pending
 * rebind: invalidateAll sets them and executeBindings clears them without updating any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import eu.melnera.android.dispatcherapp.R;

public class AlarmItemBinding extends BaseAlarmBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings returns. The private
     * constructor's casts read the same slots, so a number changed here must change there too.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    public final MaterialCardView cardView;

    static {
        sViewsWithIds.put(eu.melnera.android.dispatcherapp.R.id.tv_title, 1);
        sViewsWithIds.put(eu.melnera.android.dispatcherapp.R.id.tv_time_interval, 2);
        sViewsWithIds.put(eu.melnera.android.dispatcherapp.R.id.sp_spacer, 3);
        sViewsWithIds.put(eu.melnera.android.dispatcherapp.R.id.tv_label, 4);
        sViewsWithIds.put(eu.melnera.android.dispatcherapp.R.id.btn_alarm, 5);
        sViewsWithIds.put(eu.melnera.android.dispatcherapp.R.id.pb_loading, 6);
    }


    public AlarmItemBinding(androidx.databinding.DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, null, sViewsWithIds));
    }

    private AlarmItemBinding(androidx.databinding.DataBindingComponent component, View root, Object[] m) {
        // Slots go to the base constructor in its parameter order: 5 (btn_alarm) to alarmButton, 6
        // to progressBar, 3 to spacer, 4 to labelView, 2 to timeView and 1 to titleView. A view of
        // another type in any slot fails its cast here.
        super(component, root, 0
                , (MaterialButton) m[5]
                , (ProgressBar) m[6]
                , (View) m[3]
                , (TextView) m[4]
                , (TextView) m[2]
                , (TextView) m[1]
        );
        cardView = (MaterialCardView) m[0];
        cardView.setTag(null);
        // Keyed tag that lets DataBindingUtil.getBinding(root) return this binding for the root
        // view.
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
