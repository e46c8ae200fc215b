/*
 * Connects the fragment_vehicle_conversations root to typed view fields by mapping five view ids
 * to array slots, with the root in slot 0. The constructor resolves the views, marks itself as the
 * binding of the root and invalidates. The dirty flag is the only state. invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings reports whether it is non-zero. No variables
 * or observable fields are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import eu.melnera.android.dispatcherapp.R;

public class ConversationListBinding extends ConversationListBindingBase {

    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for the
     * root, so the ids start at 1, and the slot numbers must match the casts in the private
     * constructor.
     */
    public static final SparseIntArray viewIds;
    static
    {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.rv_list, 1);
        viewIds.put(R.id.pb_loading, 2);
        viewIds.put(R.id.iv_empty, 3);
        viewIds.put(R.id.tv_empty_label, 4);
        viewIds.put(R.id.fabConversationsNewMessage, 5);
    }
    // dirtyFlags
    public long dirtyFlags = -1L;
    // views
    public final ConstraintLayout rootLayout;

    public ConversationListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots cover the root plus the five mapped ids; a smaller count would leave no room
        // for slot 5, the add button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIds));
    }
    private ConversationListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not the slot order. For
        // example, slot 5 (fabConversationsNewMessage) becomes addButton and slot 1 (rv_list)
        // becomes list.
        super(bindingComponent, root, 0
            , (FloatingActionButton) bindings[5]
            , (ImageView) bindings[3]
            , (ProgressBar) bindings[2]
            , (RecyclerView) bindings[1]
            , (TextView) bindings[4]
            );
        // view binding
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root layout's tag after mapping so that the tag value is not left on the
        // view.
        this.rootLayout.setTag(null);
        // set root
        root.setTag(R.id.dataBinding, this);
        // Runs last, once every field is set, so the rebind it requests sees a fully built object.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Starts as -1L, so the binding reports pending work from construction until
            // executeBindings first runs.
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets a single bit rather than adding to the old flags, so any earlier state is
            // replaced by one pending full rebind.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void executeBindings() {
        synchronized (this) {
            // With no expressions to apply, a rebind only clears the flags, and hasPendingBindings
            // then returns false.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as handled without storing anything, because this layout
        // declares no variables.
        return true;
    }
}
