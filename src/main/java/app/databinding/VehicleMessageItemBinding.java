/*
 * Binds a MaterialCardView root to a constraint layout, licence plate, date and message text
 * views, and an unread indicator, passing them to InfoRowBinding. mapBindings places five ids in
 * slots 1 to 5 and the card in slot 0. The constructor registers itself on the root and
 * invalidates. One dirty flag is the only state, and no data is applied during a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import eu.melnera.android.dispatcherapp.R;

public class VehicleMessageItemBinding extends InfoRowBinding {

    /**
     * The slots must match the casts below: constraintLayout is 1, licensePlate is 2, messageDate
     * is 3, messageText is 4 and unreadIndicator is 5.
     */
    public static final SparseIntArray viewIds;
    static
    {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.constraintLayout, 1);
        viewIds.put(R.id.licensePlate, 2);
        viewIds.put(R.id.messageDate, 3);
        viewIds.put(R.id.messageText, 4);
        viewIds.put(R.id.unreadIndicator, 5);
    }
    // dirtyFlags
    public long dirtyFlags = -1L;
    // views
    public final MaterialCardView rootCard;

    public VehicleMessageItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots cover the root card plus five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIds));
    }
    private VehicleMessageItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in ascending order, 1 to 5, which is the order InfoRowBinding's
        // parameters take them.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (ImageView) bindings[5]
            );
        // view binding
        this.rootCard = (MaterialCardView) bindings[0];
        // Clears the card's tag once the views have been mapped.
        this.rootCard.setTag(null);
        // set root
        root.setTag(R.id.dataBinding, this);
        // Placed after the root is registered, so the scheduled rebind belongs to a fully built
        // binding.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Starts true because the flags begin at -1L, and stays true until the first
            // executeBindings.
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets one pending bit and schedules the rebind through requestRebind.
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
            // Nothing is bound in this layout, so the rebind only clears the flag.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id without storing it.
        return true;
    }
}
