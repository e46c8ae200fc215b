/*
 * Builds the consignees binding from an inflated fragment_new_message tree. mapBindings fills a
 * six-slot array using the id table, and the private constructor hands those slots to the
 * superclass. invalidateAll then schedules the first pass. There are no variables or observable
 * fields, so executeBindings only resets the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import eu.melnera.android.dispatcherapp.R;

public class ConsigneesBindingImpl extends ConsigneesBinding   {

    /**
     * Maps each view id to its slot in the bindings array, with slot 0 left for the root. For
     * example, R.id.mivMessageInput ends up in bindings[5].
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lConsignees, 1);
        sViewsWithIds.put(R.id.cgConsigneesGroup, 2);
        sViewsWithIds.put(R.id.ibGoToContactList, 3);
        sViewsWithIds.put(R.id.vConsigneeBottomDivider, 4);
        sViewsWithIds.put(R.id.mivMessageInput, 5);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // Non-zero while a rebind is pending.
    public long dirtyFlags = -1L;

    public ConsigneesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots cover the root plus the five ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ConsigneesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.chip.ChipGroup) bindings[2]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (eu.melnera.android.dispatcherapp.app.widget.MessageInputView) bindings[5]
            , (android.view.View) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's layout tag is needed only while mapping, so it is cleared once the views are
        // collected.
        this.rootLayout.setTag(null);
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
