/*
 * Concrete binding for the list screen whose views are stored by MessageTemplatesBinding2. The
 * public constructor maps the layout once into an eleven-slot array. Slot 0 is the
 * ConstraintLayout root, kept in rootLayout, and slots 1 to 10 come from the ids in sViewsWithIds.
 * The private constructor casts each slot to the type the base expects. There are no variables or
 * observed fields, so executeBindings() only clears the flag that invalidateAll() sets to 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputLayout;

import eu.melnera.android.dispatcherapp.R;

public class MessageTemplatesListBinding extends MessageTemplatesBinding2 {

    public static final SparseIntArray sViewsWithIds;

    // Init level

    static {

        sViewsWithIds = new SparseIntArray();

        // These are slots 1 to 10; the 11 given to mapBindings() counts these ten plus the root in
        // slot 0.
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.mtbToolbar, 2);
        sViewsWithIds.put(R.id.flSelectAll, 3);
        sViewsWithIds.put(R.id.mcbSelectAll, 4);
        sViewsWithIds.put(R.id.frameLayout, 5);
        sViewsWithIds.put(R.id.tilSearch, 6);
        sViewsWithIds.put(R.id.pbMessageTemplatesLoading, 7);
        sViewsWithIds.put(R.id.iv_empty, 8);
        sViewsWithIds.put(R.id.tv_empty_label, 9);
        sViewsWithIds.put(R.id.rvVehicleContact, 10);
    }

    // To check if object are dirty

    public long dirtyFlags = -1;

    public final ConstraintLayout rootLayout;

    public MessageTemplatesListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {

        this(

                bindingComponent,
                root,
                mapBindings(

                        bindingComponent,
                        root,
                        11,
                        null,
                        sViewsWithIds));

    }

    // Takes the views mapped once by the public constructor

    private MessageTemplatesListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The arguments follow the base's parameter order, not slot order. For example, the check
        // box is slot 4 but is passed fifth, and the list is slot 10 (rvVehicleContact).
        super(

                bindingComponent,
                root,
                0,
                (AppBarLayout) bindings[1],
                (FrameLayout) bindings[3],
                (FrameLayout) bindings[5],
                (ImageView) bindings[8],
                (MaterialCheckBox) bindings[4],
                (MaterialToolbar) bindings[2],
                (ProgressBar) bindings[7],
                (RecyclerView) bindings[10],
                (TextInputLayout) bindings[6],
                (TextView) bindings[9]);

        this.rootLayout = (ConstraintLayout) bindings[0];

        this.rootLayout.setTag(null);

        // Stores the binding on the root under R.id.dataBinding.
        root.setTag(R.id.dataBinding, this);

        invalidateAll();

    }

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
        // The base got 0 local fields, so no id can match.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
