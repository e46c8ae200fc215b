/*
 * Creates the VehicleMessagesBinding from a view. mapBindings fills a four-slot array, slots 3, 2
 * and 1 go to the parent as the input view, progress bar and list, and slot 0 becomes the root
 * ConstraintLayout. The constructor then tags the root with this binding and calls
 * invalidateAll(), so hasPendingBindings() returns true until executeBindings() resets dirtyFlags
 * to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import eu.melnera.android.dispatcherapp.R;

public class VehicleMessagesBindingImpl extends VehicleMessagesBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The ids are numbered in reverse of the parent's parameters: the list is slot 1 but the last
    // argument, and the input view is slot 3 but the first.
    sViewsWithIds.put(R.id.rvVehicleMessages, 1);
    sViewsWithIds.put(R.id.pbVehicleMessages, 2);
    sViewsWithIds.put(R.id.mivMessageInput, 3);
  }

  // views
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public VehicleMessagesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private VehicleMessagesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (eu.melnera.android.dispatcherapp.app.widget.MessageInputView) bindings[3]
        , (android.widget.ProgressBar) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Changes dirtyFlags from its initial -1 to 1 and requests a rebind, so every new binding asks
    // for a first pass.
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
