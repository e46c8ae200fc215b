/*
 * Resolves the picker's views from a seven-slot bindings array into the base class fields. Nothing
 * is bound to data, so the dirty flag marks only the initial bind and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import eu.melnera.android.dispatcherapp.R;

public class MessageTemplatesBindingImpl extends MessageTemplatesBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tilSearchTemplateMessage, 1);
        // The view with id vConsigneeBottomDivider fills slot 2 and becomes bottomDivider in the
        // base class.
        sViewsWithIds.put(R.id.vConsigneeBottomDivider, 2);
        sViewsWithIds.put(R.id.rvMessageTemplates, 3);
        sViewsWithIds.put(R.id.pbMessageTemplatesLoading, 4);
        sViewsWithIds.put(R.id.iv_empty, 5);
        sViewsWithIds.put(R.id.tv_empty_label, 6);
    }

    public long mDirtyFlags = -1L;

    public final ConstraintLayout mboundView0;

    public MessageTemplatesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 slots: the constraint layout root at 0 and the six mapped ids at 1 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private MessageTemplatesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not slot order; for example,
        // slot 5 (iv_empty) is the first argument and slot 2 the last.
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (ProgressBar) bindings[4]
            , (RecyclerView) bindings[3]
            , (TextInputLayout) bindings[1]
            , (TextView) bindings[6]
            , (View) bindings[2]
            );
        this.mDirtyFlags = -1;

        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        root.setTag(R.id.dataBinding, this);
        // Schedules the first pass; hasPendingBindings stays true until executeBindings clears the
        // flag.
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
        // With field count 0 nothing is registered, so this returns false on every call.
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
        // Every id is accepted and nothing is stored.
        return true;
    }
}
