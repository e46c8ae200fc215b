/*
 * Binds a LinearLayout root to a toolbar, a RecyclerView, a loading indicator and empty-state
 * views, passing them to ListToolbarBinding. mapBindings places five ids in slots 1 to 5 and the
 * root in slot 0. After the views are resolved, the constructor registers itself on the root and
 * invalidates. The single dirty flag is set by invalidateAll, cleared by executeBindings and read
 * by hasPendingBindings. No variables are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import eu.melnera.android.dispatcherapp.R;

public class EvreFenListBinding extends ListToolbarBinding {

    /**
     * The slot numbers must agree with the casts in the private constructor. For example, iv_empty
     * is slot 4 and is passed as the ImageView.
     */
    public static final SparseIntArray viewIds;
    static
    {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.mtb_toolbar, 1);
        viewIds.put(R.id.rv_display_customization_list, 2);
        viewIds.put(R.id.pbLoading, 3);
        viewIds.put(R.id.iv_empty, 4);
        viewIds.put(R.id.tv_empty_label, 5);
    }
    // dirtyFlags
    public long dirtyFlags = -1L;
    // views
    public final LinearLayout rootLayout;

    public EvreFenListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots cover the root plus five mapped ids; slot 5 (tv_empty_label) needs a length of
        // at least six.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIds));
    }
    private EvreFenListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow ListToolbarBinding's parameter order, so the slots arrive as 4, 1, 3, 2
        // and 5 rather than in ascending order.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (MaterialToolbar) bindings[1]
            , (ProgressBar) bindings[3]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[5]
            );
        // view binding
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the root's tag now that mapping is done, so the tag value stays off the view.
        this.rootLayout.setTag(null);
        // set root
        root.setTag(R.id.dataBinding, this);
        // Called only after every field is assigned, so the rebind it requests runs on a complete
        // object.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock that invalidateAll and executeBindings use when they write
            // the flag.
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with one pending bit, and requestRebind then schedules
            // executeBindings.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions, so a rebind only resets the flag to zero.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id and stores nothing; the layout has no variables.
        return true;
    }
}
