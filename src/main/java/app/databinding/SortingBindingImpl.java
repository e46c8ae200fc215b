/*
 * Creates the SortingBinding from an inflated dialog view. mapBindings fills a ten-slot array, and
 * the private constructor casts each slot and passes it in the parent's parameter order. It then
 * calls invalidateAll() to mark one pending pass. That pass, executeBindings(), binds nothing and
 * only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import eu.melnera.android.dispatcherapp.R;

public class SortingBindingImpl extends SortingBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The ids take slots 1 to 9 in this table. Slot 0 is the root, so mapBindings gets a size of
    // 10.
    sViewsWithIds.put(R.id.textView, 1);
    sViewsWithIds.put(R.id.scrollView2, 2);
    sViewsWithIds.put(R.id.rg_sorting_field, 3);
    sViewsWithIds.put(R.id.rb_sort_name, 4);
    sViewsWithIds.put(R.id.rb_sort_license_plate, 5);
    sViewsWithIds.put(R.id.rb_sort_remaining_drive_time, 6);
    sViewsWithIds.put(R.id.rg_sorting_orientation, 7);
    sViewsWithIds.put(R.id.rb_sort_ascending, 8);
    sViewsWithIds.put(R.id.rb_sort_descending, 9);
  }

  // views
  public final android.widget.LinearLayout rootLayout;

  public SortingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }
  private SortingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots are not in parameter order. Ascending comes from slot 8, descending from 9,
    // license plate from 5, name from 4, remaining drive time from 6, the field group from 3, the
    // orientation group from 7, the ScrollView from 2 and the TextView from 1, matching the id
    // table above.
    super(bindingComponent, root, 0
        , (android.widget.RadioButton) bindings[8]
        , (android.widget.RadioButton) bindings[9]
        , (android.widget.RadioButton) bindings[5]
        , (android.widget.RadioButton) bindings[4]
        , (android.widget.RadioButton) bindings[6]
        , (android.widget.RadioGroup) bindings[3]
        , (android.widget.RadioGroup) bindings[7]
        , (android.widget.ScrollView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  /**
   * Nonzero while bindings are pending; -1 until the first invalidation.
   */
  public long dirtyFlags = 0xffffffffffffffffL;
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
  public void invalidateAll() {
    synchronized(this) {
      // Only bit 0 is used, because onFieldChange() never reports a change.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }
  /**
   * Clears the pending flags; this layout binds no expressions.
   */
  @Override
  public void executeBindings() {
    synchronized(this) {
      // A binding that is already clean returns at once, so repeated calls cost only the lock.
      if (dirtyFlags == 0) {
        return;
      }
      dirtyFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variableId and drops the value, since this class has no fields to
        // store variables in.
        return true;
    }
}
