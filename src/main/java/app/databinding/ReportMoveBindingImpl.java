/*
 * Builds the ReportMoveBinding for an inflated row. The public constructor maps the view tree into
 * an array, and the private one hands the label to the parent and keeps the root. Bindings stay
 * pending from construction until executeBindings() clears them. Because there are no expressions,
 * that call only resets the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import eu.melnera.android.dispatcherapp.R;

public class ReportMoveBindingImpl extends ReportMoveBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Maps the label's view id to slot 1. Slot 0 is left for the root view, which gives the array
    // size of 2 passed to mapBindings.
    sViewsWithIds.put(R.id.tv_report_move, 1);
  }

  // views
  public final android.widget.LinearLayout rootLayout;

  public ReportMoveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }
  private ReportMoveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Storing the binding under R.id.dataBinding on the root lets the data binding library find
    // this binding again from the view.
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
