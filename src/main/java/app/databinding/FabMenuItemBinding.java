/*
 * Abstract binding base for one floating menu item, holding its button, its container and its
 * title text.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FabMenuItemBinding

        extends ViewDataBinding {

    // Public members

    public final FloatingActionButton fabButton;

    public final LinearLayout itemContainer;

    public final TextView itemTitle;

    /**
     * localFieldCount is passed straight to ViewDataBinding, and FabMenuItemViewBinding passes 0.
     * The three views are stored as given.
     */
    public FabMenuItemBinding(Object bindingComponent,

                                 View root,

                                 int localFieldCount,

                                 FloatingActionButton fabFABMenuItemButton,

                                 LinearLayout fabMenuItemContainer,

                                 TextView tFABMenuItemTitle) {

        super(

                bindingComponent,
                root,
                localFieldCount);

        // Assign members to local properties

        this.fabButton = fabFABMenuItemButton;

        this.itemContainer = fabMenuItemContainer;

        this.itemTitle = tFABMenuItemTitle;

    }

}
