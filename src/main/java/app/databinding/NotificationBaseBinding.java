/*
 * Abstract data-binding base that exposes a notification list item's views as public final fields:
 * label chip, icon, date, text and title. NotificationItemBinding resolves the views and passes
 * them in through the constructor. The static inflate() creates a binding from the
 * list_item_notification layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;

public abstract class NotificationBaseBinding extends ViewDataBinding {

    public static final int NO_ID = 0;
    public final Chip cNotificationLabel;
    public final ImageView ivNotificationIcon;
    public final TextView tvNotificationDate;
    public final TextView tvNotificationText;
    public final TextView tvNotificationTitle;

    /**
     * The third argument becomes ViewDataBinding's local-field count. The views are only stored.
     */
    public NotificationBaseBinding(Object bindingComponent, View view, int variableId, Chip cNotificationLabel,
                                   Guideline guideline, ImageView ivNotificationIcon, TextView tvNotificationDate,
                                   TextView tvNotificationText, TextView tvNotificationTitle) {
        super(bindingComponent, view, variableId);
        this.cNotificationLabel = cNotificationLabel;
        this.ivNotificationIcon = ivNotificationIcon;
        this.tvNotificationDate = tvNotificationDate;
        this.tvNotificationText = tvNotificationText;
        this.tvNotificationTitle = tvNotificationTitle;
    }

    /**
     * Inflates list_item_notification with the default DataBindingComponent. The root argument
     * supplies layout params and, when attachToRoot is true, also becomes the parent.
     */
    public static NotificationBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, eu.melnera.android.dispatcherapp.R.layout.list_item_notification, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
