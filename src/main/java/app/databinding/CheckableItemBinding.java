/*
 * Abstract binding base that stores a check box and a position image view for its subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

public abstract class CheckableItemBinding

        extends ViewDataBinding {

    // Layout ID and components / view bindings

    public static final int layoutId = 0;


    public final MaterialCheckBox checkBox;

    public final ImageView positionIcon;

    /**
     * localFieldCount goes to ViewDataBinding unchanged; CheckableImageBinding passes 0.
     */
    public CheckableItemBinding(Object bindingComponent,

                                   View root,

                                   int localFieldCount,

                                   MaterialCheckBox cb,

                                   ImageView ivNoPosition) {

        super(

                bindingComponent,
                root,
                localFieldCount);

        // Assign members to local properties

        this.checkBox = cb;

        this.positionIcon = ivNoPosition;

    }

}
