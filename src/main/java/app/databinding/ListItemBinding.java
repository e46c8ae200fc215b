package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import eu.melnera.android.dispatcherapp.R;

public class ListItemBinding extends ListItemBindingBase {

    /**
     * Maps each child view id to its slot in the bindings array. Slot 0 holds the root layout read
     * below, so child slots start at 1.
     */
    public static final SparseIntArray sViewsWithIds;

    // Init level

    static {

        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.iv_item_image, 1);
        sViewsWithIds.put(R.id.iv_item_image_badge, 2);
        sViewsWithIds.put(R.id.tv_item_name, 3);
        sViewsWithIds.put(R.id.iv_item_expand, 4);
    }

    // To check if object are dirty

    public long dirtyFlags = -1;

    /**
     * The count 5 covers slots 0 to 4. A view id mapped to slot 5 needs the count raised to 6.
     */
    public ListItemBinding(s.k.e bindingComponent, View root) {

        this(

                bindingComponent,
                root,
                n(

                        bindingComponent,
                        root,
                        5,
                        null,
                        sViewsWithIds));

    }

    // Takes the views mapped once by the public constructor

    private ListItemBinding(s.k.e bindingComponent, View root, Object[] bindings) {

        // Slots follow the base's argument order, not id order, so the expand icon in slot 4 comes
        // before the item image in slot 1.
        super(

                bindingComponent,
                root,
                0,
                (ConstraintLayout) bindings[0],
                (ImageView) bindings[4],
                (ImageView) bindings[1],
                (ShapeableImageView) bindings[2],
                (TextView) bindings[3]);

        this.rootLayout.setTag(null);

        root.setTag(R.id.dataBinding, this);

        k();

    }

    /**
     * Sets bit 1 before calling r(), so i() returns true until f() resets the flags to 0.
     */
    public void k() {

        synchronized (this) {

            dirtyFlags = 1;
        }

        r();
    }

    public boolean i() {

        synchronized (this) {

            return dirtyFlags != 0;
        }
    }

    public void f() {

        synchronized (this) {

            dirtyFlags = 0;

        }

    }

    @Override
    public boolean o(int i, Object o, int j) {
        return false;
    }

}
