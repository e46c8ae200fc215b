/*
 * Builds the VehicleListFilterBinding from an inflated view. mapBindings fills a seven-slot array
 * from the id table, and the private constructor passes slots 2, 1, 5, 4, 3 and 6 to the parent
 * and keeps slot 0 as the root ConstraintLayout. The binding tags itself on the root and marks one
 * pending bind. executeBindings() has no expressions to evaluate and only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import eu.melnera.android.dispatcherapp.R;

public class VehicleListFilterBindingImpl extends VehicleListFilterBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The ChipGroup takes slot 1 and the chip takes slot 2, while the parent wants the chip first;
    // that is why the order below is 2 then 1.
    sViewsWithIds.put(R.id.cg_narrow_vehicle, 1);
    sViewsWithIds.put(R.id.c_filter, 2);
    sViewsWithIds.put(R.id.rv_list, 3);
    sViewsWithIds.put(R.id.pb_loading, 4);
    sViewsWithIds.put(R.id.iv_empty, 5);
    sViewsWithIds.put(R.id.tv_empty_label, 6);
  }

  // views
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public VehicleListFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }
  private VehicleListFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.chip.Chip) bindings[2]
        , (com.google.android.material.chip.ChipGroup) bindings[1]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ProgressBar) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.TextView) bindings[6]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
      // Any nonzero value means a bind is pending, and 1 is enough because no other bit is ever
      // set.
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
        // Accepts any variable id by returning true and keeps nothing.
        return true;
    }
}
