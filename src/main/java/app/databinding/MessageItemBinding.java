/*
 * Declares a message item's views, a card, a container, an indicator image and two text views,
 * together with the PoiData it displays. Subclasses set the data through setMessage and apply it
 * to these views during their rebinds.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import d.a.a.a.a.a.b.a.mapper.model.PoiData;

public abstract class MessageItemBinding extends ViewDataBinding {
    // views
    public final MaterialCardView card;
    public final FrameLayout container;
    public final ImageView unreadIndicator;
    public final TextView titleText;
    public final TextView subtitleText;
    // variables
    public PoiData message;

    public MessageItemBinding(Object bindingComponent, View root, int localFieldCount
        , MaterialCardView card
        , FrameLayout container
        , ImageView unreadIndicator
        , TextView titleText
        , TextView subtitleText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.card = card;
        this.container = container;
        this.unreadIndicator = unreadIndicator;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
    /**
     * Implementations must store the message and mark their bindings dirty, so that the next
     * rebind shows the new data.
     */
    public abstract void setMessage(PoiData message);
}
