/*
 * Binding for a message template card item. It maps the card root and three child views (title,
 * more icon and content), passes the children to CardHeaderBindingBase and keeps the card root
 * itself. It has no variables or observed fields. dirtyFlags only records that invalidateAll() has
 * requested a rebind, and executeBindings() clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import eu.melnera.android.dispatcherapp.R;
import androidx.databinding.DataBindingComponent;

public class MessageTemplateItemBinding extends CardHeaderBindingBase {

    /**
     * The three child ids take slots 1–3, and slot 0 is left for the card root.
     */
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tvMessageTemplateTitle, 1);
        viewsWithIds.put(R.id.ivMessageTemplateMore, 2);
        viewsWithIds.put(R.id.tvMessageTemplateContent, 3);
    }

    public final MaterialCardView cardView;
    /**
     * The all-ones start is replaced by 1 through the invalidateAll() call in the constructor.
     */
    public long dirtyFlags = -1;

    public MessageTemplateItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Four slots: the card root at 0 and the three ids at 1–3.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, viewsWithIds));
    }

    private MessageTemplateItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The two TextViews are passed title (1) then content (3); swapping them still compiles.
        super(bindingComponent, view, 0, (ImageView) bindings[2], (TextView) bindings[1], (TextView) bindings[3]);
        // Slot 0 is the layout root, so the root element must be a MaterialCardView for this cast
        // to succeed.
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        // Registers this binding on the root view under the dataBinding key, so it can be found
        // from the view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Nothing is observed, so a field change never requests a rebind.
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
     * There are no expressions to evaluate; a rebind only resets the flag.
     */
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * Returns true for any variable id without storing the value.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
