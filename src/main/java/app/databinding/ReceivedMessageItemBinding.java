/*
 * Shows one PoiData in a message item. setMessage, or setVariable with the message id, stores the
 * data and sets a dirty bit, and requestRebind later runs executeBindings. That method reads the
 * name, category name and color and writes them to the views. The views are found through binding
 * tags instead of an id map. Bit 0x1 means that the message changed and bit 0x2 means a full
 * invalidation, and the 3L mask makes a rebind react to either bit.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import d.a.a.a.a.a.b.a.mapper.model.PoiData;

import eu.melnera.android.dispatcherapp.R;

public class ReceivedMessageItemBinding extends MessageItemBinding {

    // dirtyFlags
    public long dirtyFlags = -1L;

    public ReceivedMessageItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The id map is null, so all five slots are filled from binding tags on the views
        // themselves. Slot 0 here is the card, not a separate root field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }
    private ReceivedMessageItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order is reshuffled into the base parameter order: slot 3 becomes
        // unreadIndicator, slot 4 becomes titleText and slot 2 becomes subtitleText.
        super(bindingComponent, root, 0
            , (MaterialCardView) bindings[0]
            , (FrameLayout) bindings[1]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            );
        // view binding
        this.card.setTag(null);
        // The binding tags have served their purpose once the slots are filled, so each tagged
        // view has its tag cleared.
        this.container.setTag(null);
        this.unreadIndicator.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        // set root
        root.setTag(R.id.dataBinding, this);
        // Runs after all the tags are cleared and the root is registered, so the rebind it
        // schedules works on a complete binding.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses 0x2 so that a full invalidation stays distinct from the 0x1 set by setMessage,
            // and both bits fall inside the 3L mask.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing the flags under one lock means a setMessage that arrives during
            // the rebind sets a fresh bit, and that change is picked up by the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String messageCategoryName = null;
        String messageName = null;
        int messageColor = 0;
        int messageUnreadIndicatorVisibility = 0;
        // A local copy keeps the whole pass on one message, even if the field is replaced while
        // the views are being updated.
        PoiData message = this.message;
        if ((dirtyFlags & 3L) != 0) {
            boolean messageCategoryNameNonEmpty = false;
            // With a null message, the name and category stay null, the color stays 0 (a fully
            // transparent ColorDrawable) and the views are hidden.
            if (message != null) {
                // read message.getCategoryName()
                messageCategoryName = message.getCategoryName();
                // read message.getCategoryName().length() > 0
                messageCategoryNameNonEmpty = messageCategoryName.length() > 0;
                // read message.getColor()
                messageColor = message.getColor();
                // read message.getName()
                messageName = message.getName();
            }
            // Example: a category name of length 1 sets bit 8 and yields VISIBLE, while an empty
            // name sets bit 4 and yields GONE.
            if (messageCategoryNameNonEmpty) {
                dirtyFlags |= 8L;
            }
            else {
                dirtyFlags |= 4L;
            }
            // category views are only shown when there is a category name
            messageUnreadIndicatorVisibility = (messageCategoryNameNonEmpty) ? View.VISIBLE : View.GONE;
        }
        // Every write below uses the values computed above. The container's background is the
        // message color, and the indicator image and the title switch their visibility together.
        if ((dirtyFlags & 3L) != 0) {
            this.container.setBackground(new ColorDrawable(messageColor));
            this.unreadIndicator.setVisibility(messageUnreadIndicatorVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, messageCategoryName);
            this.titleText.setVisibility(messageUnreadIndicatorVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, messageName);
        }
    }
    @Override
    public void setMessage(PoiData message) {
        // The field is assigned before the dirty bit is set, so a rebind that sees the bit also
        // sees the new message.
        this.message = message;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies any listeners of property id 4 before the rebind is requested.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the message variable id is accepted; any other id returns false and the binding is
        // left unchanged.
        if (eu.melnera.android.dispatcherapp.BR.message == variableId) {
            setMessage((PoiData) variable);
            return true;
        }
        return false;
    }
}
