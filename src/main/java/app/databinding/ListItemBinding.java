/*
 * Concrete binding for a list item with an image, a badge image, a name text and an expand icon,
 * all passed up to ListItemBindingBase. The public constructor maps the views once into a
 * five-slot array, and the private one casts the slots in the order the base constructor takes
 * them. There are no variables or observed fields, so executeBindings() only clears the flag that
 * invalidateAll() sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import eu.melnera.android.dispatcherapp.R;

public class ListItemBinding extends ListItemBindingBase {

    public static final SparseIntArray sViewsWithIds;

    // Init level

    static {

        sViewsWithIds = new SparseIntArray();

        // Image is slot 1, badge 2, name 3 and expand icon 4; slot 0 is the root, which is cast to
        // ConstraintLayout.
        sViewsWithIds.put(R.id.iv_item_image, 1);
        sViewsWithIds.put(R.id.iv_item_image_badge, 2);
        sViewsWithIds.put(R.id.tv_item_name, 3);
        sViewsWithIds.put(R.id.iv_item_expand, 4);
    }

    // To check if object are dirty

    public long dirtyFlags = -1;

    public ListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {

        this(

                bindingComponent,
                root,
                mapBindings(

                        bindingComponent,
                        root,
                        5,
                        null,
                        sViewsWithIds));

    }

    // Takes the views mapped once by the public constructor

    private ListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Slots are passed in the order 0, 4, 1, 2, 3, so the expand icon comes right after the
        // root layout.
        super(

                bindingComponent,
                root,
                0,
                (ConstraintLayout) bindings[0],
                (ImageView) bindings[4],
                (ImageView) bindings[1],
                (ShapeableImageView) bindings[2],
                (TextView) bindings[3]);

        this.clItemContainer.setTag(null);

        // Lets the binding be looked up later from its root view through R.id.dataBinding.
        root.setTag(R.id.dataBinding, this);

        invalidateAll();

    }

    /**
     * Sets bit 1 before calling requestRebind(), so hasPendingBindings() returns true until executeBindings() resets the flags to 0.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is accepted and its value ignored.
        return true;
    }
}
