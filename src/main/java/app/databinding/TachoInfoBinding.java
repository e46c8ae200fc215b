/*
 * Concrete binding for a filter dialog layout with radio buttons for driving, working, available,
 * resting and show-all. The public constructor maps ids into an eight-slot array. The private one
 * passes selected slots to ReportFilterBaseBinding, keeps slot 0 as rootLayout, and then schedules
 * one bind pass. That pass binds no expressions and only clears dirtyFlags, the same flag
 * hasPendingBindings reads.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import eu.melnera.android.dispatcherapp.R;

public class TachoInfoBinding extends ReportFilterBaseBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The slot numbers here decide the casts below. For example, rb_show_all at slot 7 becomes the
    // first argument passed to the parent constructor, and the root stays at slot 0.
    sViewsWithIds.put(R.id.textView, 1);
    sViewsWithIds.put(R.id.scrollView2, 2);
    sViewsWithIds.put(R.id.rb_tacho_info_driving, 3);
    sViewsWithIds.put(R.id.rb_tacho_info_working, 4);
    sViewsWithIds.put(R.id.rb_tacho_info_available, 5);
    sViewsWithIds.put(R.id.rb_tacho_info_resting, 6);
    sViewsWithIds.put(R.id.rb_show_all, 7);
  }

  // views
  public final android.widget.LinearLayout rootLayout;

  public TachoInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }
  private TachoInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the order 7, 5, 3, 6, 4, then 2 for the ScrollView and 1 for the
    // TextView. The parent's parameter order must match this, or same-typed RadioButtons end up in
    // the wrong fields.
    super(bindingComponent, root, 0
        , (android.widget.RadioButton) bindings[7]
        , (android.widget.RadioButton) bindings[5]
        , (android.widget.RadioButton) bindings[3]
        , (android.widget.RadioButton) bindings[6]
        , (android.widget.RadioButton) bindings[4]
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
  /**
   * Reads under the same lock that invalidateAll() and executeBindings() use to write, so it never sees a half-updated flag.
   */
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
      // Only bit 0 is used, because onFieldChange() never reports a field change.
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
      if (dirtyFlags == 0) {
        return;
      }
      dirtyFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
