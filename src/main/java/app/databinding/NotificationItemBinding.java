/*
 * Concrete binding for a notification list item whose root is a MaterialCardView. mapBindings()
 * fills a seven-slot array, the children go to NotificationBaseBinding and the root is kept as
 * cardView. With no variables or observed fields, the only state is dirtyFlags. The constructor's
 * invalidateAll() sets it to 1 and executeBindings() zeroes it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;

import eu.melnera.android.dispatcherapp.R;
import androidx.databinding.DataBindingComponent;

public class NotificationItemBinding extends NotificationBaseBinding {

    /**
     * Slots follow layout order. guideline2 takes slot 2 and is passed to the base constructor
     * like the other views.
     */
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.iv_notification_icon, 1);
        viewsWithIds.put(R.id.guideline2, 2);
        viewsWithIds.put(R.id.tv_notification_title, 3);
        viewsWithIds.put(R.id.tv_notification_date, 4);
        viewsWithIds.put(R.id.c_notification_label, 5);
        viewsWithIds.put(R.id.tv_notification_text, 6);
    }

    public final MaterialCardView cardView;
    /**
     * Starts with every bit set, and the constructor's invalidateAll() replaces that with 1.
     */
    public long dirtyFlags = -1;

    public NotificationItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Seven slots: the root at 0 plus ids 1–6.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, viewsWithIds));
    }

    private NotificationItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Arguments are picked by slot, not in slot order: the chip from 5, the guideline from 2,
        // the icon from 1, then date 4, text 6 and title 3.
        super(bindingComponent, view, 0, (Chip) bindings[5], (Guideline) bindings[2], (ImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[3]);
        // Slot 0 is the layout root, which must be a MaterialCardView for this cast.
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        // Stores the binding on the root view under the dataBinding key for later lookup from the
        // view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * No observed fields, so change notifications are always reported as unhandled.
     */
    public boolean onFieldChange(int localFieldId, Object object, int variableId) {
        return false;
    }

    /**
     * Sets the single dirty bit, which hasPendingBindings() reports until executeBindings() clears it.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No expressions exist, so resetting the flag is the whole rebind.
     */
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * Accepts any variable without storing it or marking anything dirty.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
