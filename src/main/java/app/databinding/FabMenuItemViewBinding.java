/*
 * Concrete binding for one floating menu item: a LinearLayout root with a title and a button. The
 * public constructor maps a three-slot array once, and the private one casts the slots into
 * FabMenuItemBinding's fields. There are no variables or observed fields, so the dirty flag goes
 * to 1 on invalidateAll() and back to 0 on executeBindings(), which writes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import eu.melnera.android.dispatcherapp.R;

public class FabMenuItemViewBinding extends FabMenuItemBinding {

    public static final SparseIntArray sViewsWithIds;

    // Init level

    static {

        sViewsWithIds = new SparseIntArray();

        // The title is in slot 1 and the button in slot 2; slot 0, the root, becomes
        // itemContainer.
        sViewsWithIds.put(R.id.tFABMenuItemTitle, 1);
        sViewsWithIds.put(R.id.fabFABMenuItemButton, 2);
    }

    // To check if object are dirty

    public long dirtyFlags = -1;

    public FabMenuItemViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {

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

    private FabMenuItemViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(

                bindingComponent,
                root,
                0,

                (FloatingActionButton) bindings[2],
                (LinearLayout) bindings[0],
                (TextView) bindings[1]);

        this.itemContainer.setTag(null);

        // Stores this binding on the root under R.id.dataBinding for lookup from the view.
        root.setTag(R.id.dataBinding, this);

        invalidateAll();

    }

    /**
     * FabMenuDataBinding calls this and hasPendingBindings() on each of its four included item
     * bindings.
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
        return true;
    }
}
