/*
 * Holds typed references to an icon, a title and a subtitle view, and builds instances by
 * inflating the list_item_message_template layout. Subclasses pass in the views they found, and
 * the constructor stores each one in a final field after the base ViewDataBinding setup.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CardHeaderBindingBase extends ViewDataBinding {
    public final static int bindingIndex = 0;
    // views
    public final ImageView icon;
    public final TextView titleText;
    public final TextView subtitleText;

    public CardHeaderBindingBase(Object bindingComponent, View root, int localFieldCount
        , ImageView icon
        , TextView titleText
        , TextView subtitleText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Inflates list_item_message_template into the given parent using the default binding
     * component. attachToRoot decides whether the new view is added to root or only uses root for
     * layout parameters.
     */
    public static CardHeaderBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, eu.melnera.android.dispatcherapp.R.layout.list_item_message_template, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
