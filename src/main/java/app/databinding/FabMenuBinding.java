/*
 * Abstract binding base for a floating action button menu with one main button, two side
 * containers and four included item bindings. Subclasses supply the views and the included
 * bindings. FabMenuDataBinding also tracks changes in the four items.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FabMenuBinding

        extends ViewDataBinding {

    // Public members

    public final FabMenuItemBinding itemFour;
    public final FabMenuItemBinding itemThree;
    public final FabMenuItemBinding itemOne;
    public final FabMenuItemBinding itemTwo;

    public final FloatingActionButton fabMain;

    public final LinearLayout leftContainer;
    public final LinearLayout rightContainer;

    /**
     * The item parameters come in the order two, one, three, four, which differs from the field
     * order. Each argument goes to the field with the same number, so callers must pass item two
     * before item one.
     */
    public FabMenuBinding(Object bindingComponent,

                             View root,

                             int localFieldCount,

                             FloatingActionButton fabOpenFABMenu,

                             LinearLayout leftContainer,

                             LinearLayout rightContainer,

                             FabMenuItemBinding fabFABMenuTwo,

                             FabMenuItemBinding fabFABMenuOne,

                             FabMenuItemBinding fabFABMenuThree,

                             FabMenuItemBinding fabFABMenuFour) {

        super(

                bindingComponent,
                root,
                localFieldCount);

        // Assign members to local properties

        this.fabMain = fabOpenFABMenu;

        this.leftContainer = leftContainer;

        this.rightContainer = rightContainer;

        this.itemTwo = fabFABMenuTwo;

        this.itemOne = fabFABMenuOne;

        this.itemThree = fabFABMenuThree;

        this.itemFour = fabFABMenuFour;
    }

}
