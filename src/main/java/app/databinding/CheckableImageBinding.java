/*
 * Concrete binding for a ConstraintLayout row that holds a check box and a position image, both
 * passed up to CheckableItemBinding. The public constructor maps the views once into a three-slot
 * array. The private constructor casts the slots and keeps the root layout in its own field. There
 * are no variables or observed fields, so executeBindings() only clears the flag that
 * invalidateAll() sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.checkbox.MaterialCheckBox;

import eu.melnera.android.dispatcherapp.R;

public class CheckableImageBinding extends CheckableItemBinding {

    public static final SparseIntArray sViewsWithIds;

    // Init level

    static {

        sViewsWithIds = new SparseIntArray();

        // The check box is in slot 1 and the image in slot 2; slot 0 is the root layout.
        sViewsWithIds.put(R.id.cb, 1);
        sViewsWithIds.put(R.id.ivNoPosition, 2);
    }

    // To check if object are dirty

    public long dirtyFlags = -1;

    public final ConstraintLayout rootLayout;

    public CheckableImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {

        this(

                bindingComponent,
                root,
                mapBindings(

                        bindingComponent,
                        root,
                        3,
                        null,
                        sViewsWithIds));

    }

    // Takes the views mapped once by the public constructor

    private CheckableImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(

                bindingComponent,
                root,
                0,
                (MaterialCheckBox) bindings[1],
                (ImageView) bindings[2]);

        this.rootLayout = (ConstraintLayout) bindings[0];

        this.rootLayout.setTag(null);

        // Makes the binding retrievable from the root view through the R.id.dataBinding tag.
        root.setTag(R.id.dataBinding, this);

        invalidateAll();

    }

    /**
     * Sets bit 1 before requestRebind(), so hasPendingBindings() stays true until executeBindings() resets it.
     */
    public void invalidateAll() {

        synchronized (this) {

            dirtyFlags = 1;
        }

        requestRebind();
    }

    public boolean hasPendingBindings() {

        synchronized (this) {

            return dirtyFlags != 0;
        }
    }

    public void executeBindings() {

        synchronized (this) {

            dirtyFlags = 0;

        }

    }

    @Override
    public boolean onFieldChange(int i, Object o, int j) {
        // Nothing was registered, since the field count given to the base is 0, so no id reports a
        // change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
