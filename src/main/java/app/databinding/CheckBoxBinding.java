/*
 * Binds the layout that holds a single MaterialCheckBox. mapBindings fills a two-slot array, with
 * the ConstraintLayout root in slot 0, kept as rootLayout, and the checkbox (id cb) in slot 1,
 * passed to BaseCheckBoxBinding. Nothing is observed, so the dirty flags only mark a pending
 * rebind, which executeBindings clears without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import eu.melnera.android.dispatcherapp.R;

public class CheckBoxBinding extends BaseCheckBoxBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(eu.melnera.android.dispatcherapp.R.id.cb, 1);
    }


    public CheckBoxBinding(androidx.databinding.DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, null, sViewsWithIds));
    }

    private CheckBoxBinding(androidx.databinding.DataBindingComponent component, View root, Object[] m) {
        super(component, root, 0
                , (MaterialCheckBox) m[1]
        );
        rootLayout = (ConstraintLayout) m[0];
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings report true. The bit has no other
                // meaning, because executeBindings only clears it.
                mDirtyFlags = 0x2L;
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
