/*
 * Binds a FrameLayout root to a received message card and its sender, time and content text views,
 * passing them to CardDetailsBinding. mapBindings places four ids in slots 1 to 4 and the root in
 * slot 0. The constructor registers itself on the root and invalidates. One dirty flag tracks
 * pending work, but the rebind applies no data because the layout has no variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import eu.melnera.android.dispatcherapp.R;

public class ReceivedMessageBinding extends CardDetailsBinding {

    /**
     * The slots must match the casts below: mcvMessageReceivedContainer is 1, Sender is 2, Time is
     * 3 and Content is 4.
     */
    public static final SparseIntArray viewIds;
    static
    {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.mcvMessageReceivedContainer, 1);
        viewIds.put(R.id.tvMessageReceivedSender, 2);
        viewIds.put(R.id.tvMessageReceivedTime, 3);
        viewIds.put(R.id.tvMessageReceivedContent, 4);
    }
    // dirtyFlags
    public long dirtyFlags = -1L;
    // views
    public final FrameLayout rootFrame;

    public ReceivedMessageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots cover the root plus four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIds));
    }
    private ReceivedMessageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow CardDetailsBinding's parameter order. The content text (slot 4) comes
        // before the sender (slot 2) and the time (slot 3).
        super(bindingComponent, root, 0
            , (MaterialCardView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        // view binding
        this.rootFrame = (FrameLayout) bindings[0];
        // Clears the root's tag after the views are mapped.
        this.rootFrame.setTag(null);
        // set root
        root.setTag(R.id.dataBinding, this);
        // Placed after all the fields are set, so the scheduled rebind sees a complete binding.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Starts true because the flags begin at -1L, and stays true until executeBindings
            // clears them.
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets one pending bit and lets requestRebind schedule the work.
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
            // The layout has no expressions, so clearing the flag completes the rebind.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Treats every variable id as handled without storing anything.
        return true;
    }
}
