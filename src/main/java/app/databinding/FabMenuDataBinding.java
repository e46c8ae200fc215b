/*
 * Concrete binding for the floating action button menu, which includes four copies of the
 * list_item_fab_menu layout. The public constructor maps a seven-slot array once, with the
 * includes registered under slot 1 and the main button in slot 6. The private constructor casts
 * each slot and registers every non-null include as a child binding. invalidateAll(),
 * hasPendingBindings() and executeBindings() each act first on this binding's own flags and then
 * on the four includes in order one to four. onFieldChange() sends changes from local fields 0 to
 * 3 to one handler each, which sets that field's bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import eu.melnera.android.dispatcherapp.R;

public class FabMenuDataBinding

        extends FabMenuBinding {

    public static final ViewDataBinding.IncludedLayouts includes;

    public static final SparseIntArray sViewsWithIds;

    // Init level

    static {

        // Registers the four includes under slot 1, the view that the private constructor casts to
        // the left container.
        includes = new ViewDataBinding.IncludedLayouts(7);
        // Include slots 2 to 5 are the ones cast to FabMenuItemBinding in the private constructor.
        // The 7 above matches the array count passed to mapBindings().
        includes.setIncludes(1, new String[]{"list_item_fab_menu","list_item_fab_menu","list_item_fab_menu","list_item_fab_menu"},new int[]{2, 3, 4,5},new int[]{R.layout.list_item_fab_menu, R.layout.list_item_fab_menu, R.layout.list_item_fab_menu,R.layout.list_item_fab_menu});

        sViewsWithIds = new SparseIntArray();

        // The main button sits in slot 6, after the include slots; slot 0 is the root, which
        // becomes the right container.
        sViewsWithIds.put(R.id.fabOpenFABMenu, 6);
    }

    /**
     * Bits 1, 2, 4 and 8 track local fields 0 to 3, and invalidateAll() sets 16. For example, changes on
     * fields 0 and 2 give 1 | 4 = 5.
     */
    public long dirtyFlags = -1;

    public FabMenuDataBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {

        this(

                bindingComponent,
                root,
                mapBindings(

                        bindingComponent,
                        root,
                        7,
                        includes,
                        sViewsWithIds));

    }

    // Takes the views and included bindings mapped once by the public constructor

    private FabMenuDataBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Passes 4 local fields, matching ids 0 to 3 in onFieldChange(). Slot 3 precedes slot 2 because the
        // base takes item two before item one.
        super(

                bindingComponent,
                root,
                4,
                (FloatingActionButton) bindings[6],
                (LinearLayout) bindings[1],
                (LinearLayout) bindings[0],
                (FabMenuItemBinding) bindings[3],
                (FabMenuItemBinding) bindings[2],
                (FabMenuItemBinding) bindings[4],
                (FabMenuItemBinding) bindings[5]);

        // Clears the tags of both containers; the right container is the root in slot 0.
        this.leftContainer.setTag(null);

        this.rightContainer.setTag(null);

        // Each include becomes a child binding of this one; a slot that mapping left null is
        // skipped.
        ViewDataBinding container = this.itemOne;

        if (container != null) setContainedBinding(container);

        container = this.itemTwo;

        if (container != null) setContainedBinding(container);

        container = this.itemThree;

        if (container != null) setContainedBinding(container);

        container = this.itemFour;

        if (container != null) setContainedBinding(container);

        // Stores this binding on the root under R.id.dataBinding so it can be fetched from the
        // view.
        root.setTag(R.id.dataBinding, this);

        invalidateAll();

    }

    /**
     * Replaces all flags with 16, then calls invalidateAll() on every include before requestRebind().
     */
    public void invalidateAll() {

        synchronized (this) {
            dirtyFlags = 16;
        }

        itemOne.invalidateAll();
        itemTwo.invalidateAll();
        itemThree.invalidateAll();
        itemFour.invalidateAll();
        requestRebind();
    }

    /**
     * Checks its own flags under the lock, then releases the lock and asks each include in order.
     * It returns true at the first pending one and false only when all four are clean.
     */
    public boolean hasPendingBindings() {

        synchronized (this) {

            if (dirtyFlags != 0) return true;

        }

        if (itemOne.hasPendingBindings()) return true;
        if (itemTwo.hasPendingBindings()) return true;
        if (itemThree.hasPendingBindings()) return true;
        return itemFour.hasPendingBindings();
    }

    /**
     * Clears this binding's flags, then calls executeBindingsOn() on the includes in order one to four.
     */
    public void executeBindings() {

        synchronized (this) {
            dirtyFlags = 0;
        }

        executeBindingsOn(itemOne);
        executeBindingsOn(itemTwo);
        executeBindingsOn(itemThree);
        executeBindingsOn(itemFour);
    }

    /**
     * Ids 0 to 3 match the 4 local fields given to the base; any other id falls through to false.
     * The cast throws if the object for that id is not a FabMenuItemBinding.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int id) {

        switch (localFieldId) {

            case 0:

                return onChangeFirstInclude((FabMenuItemBinding) variable, id);

            case 1:

                return onChangeSecondInclude((FabMenuItemBinding) variable, id);

            case 2:

                return onChangeThirdInclude((FabMenuItemBinding) variable, id);

            case 3:

                return onChangeFourthInclude((FabMenuItemBinding) variable, id);

        }

        return false;

    }

    /**
     * For property id 0, sets bit 1 and returns true to report the change; any other id returns
     * false and leaves the flags unchanged. For example, flags of 16 become 17.
     */
    private boolean onChangeFirstInclude(FabMenuItemBinding viewDataBinding, int i) {

        if (i == 0) {

            synchronized (this) {
                dirtyFlags |= 1;
            }

            return true;
        }

        return false;
    }

    /**
     * Same rule for field 1, which sets bit 2; starting from 0, the flags become 2.
     */
    private boolean onChangeSecondInclude(FabMenuItemBinding viewDataBinding, int i) {

        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }

            return true;
        }

        return false;
    }

    /**
     * Field 2 sets bit 4; after an earlier change on field 1, the flags go from 2 to 6.
     */
    private boolean onChangeThirdInclude(FabMenuItemBinding viewDataBinding, int i) {

        if (i == 0) {

            synchronized (this) {
                dirtyFlags |= 4;
            }

            return true;
        }

        return false;
    }

    /**
     * Field 3 sets bit 8, the highest per-field bit and below the 16 that invalidateAll() uses.
     */
    private boolean onChangeFourthInclude(FabMenuItemBinding viewDataBinding, int i) {

        if (i == 0) {

            synchronized (this) {
                dirtyFlags |= 8;
            }

            return true;
        }

        return false;
    }

    /**
     * Reports any variable as set without storing it.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
