/*
 * Binds a FrameLayout root to a sent message card, its time and content text, a barrier, a sending
 * progress bar and a retry icon, passing them to SentMessageBindingBase. mapBindings fills slots 1
 * to 6 from the id map and puts the root in slot 0. The constructor registers itself on the root
 * and invalidates. The single dirty flag is the only state, and no data is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;

import com.google.android.material.card.MaterialCardView;

import eu.melnera.android.dispatcherapp.R;

public class SentMessageBinding extends SentMessageBindingBase {

    /**
     * The slot numbers must line up with the casts in the private constructor. bMessageBarrier is
     * slot 4 and ivMessageSentRetry is slot 6.
     */
    public static final SparseIntArray viewIds;
    static
    {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.mcvMessageSentContainer, 1);
        viewIds.put(R.id.tvMessageSentTime, 2);
        viewIds.put(R.id.tvMessageSentContent, 3);
        viewIds.put(R.id.bMessageBarrier, 4);
        viewIds.put(R.id.pbMessageSentSending, 5);
        viewIds.put(R.id.ivMessageSentRetry, 6);
    }
    // dirtyFlags
    public long dirtyFlags = -1L;
    // views
    public final FrameLayout rootFrame;

    public SentMessageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots cover the root plus six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIds));
    }
    private SentMessageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameter order. Slot 3 (content) is passed before slot 2
        // (time), which matches the base constructor taking contentText before timeText.
        super(bindingComponent, root, 0
            , (Barrier) bindings[4]
            , (ImageView) bindings[6]
            , (MaterialCardView) bindings[1]
            , (ProgressBar) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // view binding
        this.rootFrame = (FrameLayout) bindings[0];
        // Clears the root's tag once the views are mapped.
        this.rootFrame.setTag(null);
        // set root
        root.setTag(R.id.dataBinding, this);
        // Invoked only after all fields are set, so the rebind it requests sees a finished object.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work from construction, when the flags are -1L, until
            // executeBindings sets them to zero.
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all the flags with one bit, and requestRebind schedules executeBindings.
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
            // With no expressions in the layout, the rebind only clears the flag.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and keeps nothing, since no variables exist.
        return true;
    }
}
