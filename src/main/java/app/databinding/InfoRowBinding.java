/*
 * Abstract binding base for a row with three text views and an icon.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class InfoRowBinding

        extends ViewDataBinding {

    // Layout ID and components / view bindings

    public static final int layoutId = 0;


    public final TextView primaryText;
    public final TextView secondaryText;
    public final TextView tertiaryText;

    public final ImageView icon;

    /**
     * The rootLayout argument is not stored. Only the three texts and the icon become fields, and
     * localFieldCount goes to ViewDataBinding unchanged.
     */
    public InfoRowBinding(Object bindingComponent,

                             View root,

                             int localFieldCount,

                             ConstraintLayout rootLayout,

                             TextView primary,

                             TextView secondary,

                             TextView tertiary,

                             ImageView icon) {

        super(

                bindingComponent,
                root,
                localFieldCount);

        // Assign members to local properties

        this.primaryText = primary;
        this.secondaryText = secondary;
        this.tertiaryText = tertiary;
        this.icon = icon;

    }

}
