package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import eu.melnera.android.dispatcherapp.R;

/**
 * Day header row of a report. No expressions are bound, so the flags only record a pending rebind.
 */
public class ReportHeadOfDayBindingImpl extends ReportHeadOfDayBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    // Slot numbers start at 1 because slot 0 is reserved for the root layout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_report_head_of_day, 1);
    sViewsWithIds.put(R.id.tv_report_head_of_day_time, 2);
    sViewsWithIds.put(R.id.tv_report_head_of_day_odometer, 3);
    sViewsWithIds.put(R.id.iv_report_head_of_day_expand, 4);
    sViewsWithIds.put(R.id.el_report_head_of_day_expand, 5);
    sViewsWithIds.put(R.id.rv_report_details, 6);
  }

  // views
  public final android.widget.LinearLayout rootLayout;

  public ReportHeadOfDayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Seven slots: the root plus the six mapped views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }
  private ReportHeadOfDayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the parent parameter order: the expand layout from slot 5, the icon from 4,
    // the header from 1, the list from 6, the time from 2 and the odometer from 3.
    super(bindingComponent, root, 0
        , (net.cachapa.expandablelayout.ExpandableLayout) bindings[5]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Runs after the root tag is set, so the binding is fully wired before it is marked dirty.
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
      // Only bit 0 is used because onFieldChange() never reports a change.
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
