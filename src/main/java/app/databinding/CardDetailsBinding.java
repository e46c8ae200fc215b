/*
 * Abstract binding base for a card with title, subtitle and detail text views, plus a static
 * factory that inflates its layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CardDetailsBinding

        extends ViewDataBinding {

    // Layout ID and components / view bindings

    public static final int layoutId = 0;


    public final MaterialCardView card;

    public final TextView detail;
    public final TextView title;

    public final TextView subtitle;

    public CardDetailsBinding(Object bindingComponent,

                                 View root,

                                 int localFieldCount,

                                 MaterialCardView card,

                                 TextView title,

                                 TextView subtitle,

                                 TextView detail) {

        super(

                bindingComponent,
                root,
                localFieldCount);

        // Assign members to local properties

        this.card = card;

        this.title = title;

        this.subtitle = subtitle;

        this.detail = detail;

    }

    /**
     * Inflates R.layout.list_item_message_received through ViewDataBinding.inflateInternal with
     * DataBindingUtil's default component. Because inflateInternal is generic, the result comes
     * back as CardDetailsBinding without a cast. attachToRoot decides whether the new view is
     * added to root.
     */
    public static CardDetailsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, eu.melnera.android.dispatcherapp.R.layout.list_item_message_received, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
