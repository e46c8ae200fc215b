/*
 * Concrete binding for the sorting options layout. mapBindings fills nine slots from the id table,
 * with the LinearLayout root at 0. The private constructor passes eight of those slots to
 * SortingOptionsBinding in its parameter order. The class binds no data, so its only state is the
 * flag that invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import eu.melnera.android.dispatcherapp.R;

public class SortingOptionsBindingImpl extends SortingOptionsBinding   {

    public static final SparseIntArray sViewsWithIds;
    static {
        // The slot numbers here decide where mapBindings puts each view, so changing one means
        // changing the index read in the constructor too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textView, 1);
        sViewsWithIds.put(R.id.scrollView2, 2);
        sViewsWithIds.put(R.id.sortingFieldGroup, 3);
        sViewsWithIds.put(R.id.sortingFieldLicensePlate, 4);
        sViewsWithIds.put(R.id.sortingFieldDriver, 5);
        sViewsWithIds.put(R.id.sortingTypeGroup, 6);
        sViewsWithIds.put(R.id.sortingTypeAscending, 7);
        sViewsWithIds.put(R.id.sortingTypeDescending, 8);
    }
    // views
    public final android.widget.LinearLayout rootLayout;

    // Non-zero while a rebind is pending.
    public long dirtyFlags = -1L;

    public SortingOptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root plus eight ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private SortingOptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout, or construction throws
        // ClassCastException. For example, bindings[5] is sortingFieldDriver and is passed as
        // fieldDriver.
        super(bindingComponent, root, 0
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioGroup) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioGroup) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the flag and requests a rebind so the first pass runs after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
