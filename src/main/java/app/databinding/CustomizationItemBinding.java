/*
 * Exposes the divider, drag handle and title label of the list_item_display_customization layout.
 * It also inflates that layout with the data binding library, which returns the concrete binding
 * registered for that layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CustomizationItemBinding extends ViewDataBinding {

   public static final int noId = 0;
    public final View divider;
    public final ImageView dragHandle;
    public final TextView titleLabel;

    public CustomizationItemBinding(Object bindingComponent, View root, int localFieldCount
        , View divider
        , ImageView dragHandle
        , TextView titleLabel
    ) {
        // Stores only the view references; the data binding superclass does the rest of the setup.
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.dragHandle = dragHandle;
        this.titleLabel = titleLabel;
    }

    public static CustomizationItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, eu.melnera.android.dispatcherapp.R.layout.list_item_display_customization, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
