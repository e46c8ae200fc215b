/*
 * Binds the event list item without binding any data. mapBindings puts the LinearLayout root in
 * slot 0 and the four text views in slots 1 to 4 by id; the text views go to StatusBinding and the
 * root is kept here. Nothing is observed, so invalidateAll, hasPendingBindings and executeBindings
 * only set, test and clear the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import eu.melnera.android.dispatcherapp.R;

public class EventItemBinding extends StatusBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    public final LinearLayout rootLayout;

    static {
        sViewsWithIds.put(eu.melnera.android.dispatcherapp.R.id.tvEventName, 1);
        sViewsWithIds.put(eu.melnera.android.dispatcherapp.R.id.tvAffectedStreet, 2);
        sViewsWithIds.put(eu.melnera.android.dispatcherapp.R.id.tvUpdateDate, 3);
        sViewsWithIds.put(eu.melnera.android.dispatcherapp.R.id.tvShortText, 4);
    }


    public EventItemBinding(androidx.databinding.DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private EventItemBinding(androidx.databinding.DataBindingComponent component, View root, Object[] m) {
        // Slots go in base-constructor order, not id order: 2 (tvAffectedStreet), 1 (tvEventName),
        // 4 (tvShortText), 3 (tvUpdateDate). Reordering the ids or this list alone hands the wrong
        // TextView to the base class.
        super(component, root, 0
                , (TextView) m[2]
                , (TextView) m[1]
                , (TextView) m[4]
                , (TextView) m[3]
        );
        rootLayout = (LinearLayout) m[0];
        rootLayout.setTag(null);
        // Keyed tag that lets DataBindingUtil.getBinding(root) return this binding.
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
