/*
 * Concrete binding for the chip layout, in which the Chip is itself the root view. It binds no
 * variables and tracks only one rebind flag, which the constructor sets and executeBindings
 * clears.
 */
package app.databinding;

import android.view.View;

import eu.melnera.android.dispatcherapp.R;

public class ChipBindingImpl extends ChipBinding   {

    // Non-zero while a rebind is pending.
    public long dirtyFlags = -1L;

    public ChipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Asks for one slot with no include or id map, so bindings[0] is the root view, which here
        // is the Chip.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private ChipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.chip.Chip) bindings[0]
            );
        this.chip.setTag(null);
        // Registers this binding on the root so DataBindingUtil.getBinding can find it later.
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
