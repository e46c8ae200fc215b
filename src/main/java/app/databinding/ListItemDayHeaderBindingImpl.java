/*
 * Concrete binding for the day header, whose root view is the TextView itself. It binds no data
 * and keeps only the pending-rebind flag.
 */
package app.databinding;

import android.view.View;

import eu.melnera.android.dispatcherapp.R;

public class ListItemDayHeaderBindingImpl extends ListItemDayHeaderBinding   {

    // Non-zero while a rebind is pending.
    public long dirtyFlags = -1L;

    public ListItemDayHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // One slot with no id map: bindings[0] is the root TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private ListItemDayHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        // Clears the root's layout tag after mapping, since the view has now been collected.
        this.dayLabel.setTag(null);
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
        // Reads dirtyFlags under the same lock that invalidateAll and executeBindings use when
        // they write it.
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
