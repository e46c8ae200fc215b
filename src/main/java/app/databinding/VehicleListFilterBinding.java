/*
 * Like the plain vehicle list binding, with a filter Chip inside a ChipGroup added above the list.
 * bind() wraps an inflated view, and a subclass constructor sets the five stored views once.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public abstract class VehicleListFilterBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public final Chip filterChip;

  public final ImageView emptyImage;

  public final ProgressBar loadingBar;

  public final RecyclerView vehicleList;

  public final TextView emptyLabel;

  /**
   * cgNarrowVehicle is taken second, between the chip and the image. A subclass must keep this
   * order or the later casts will not line up.
   */
  public VehicleListFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Chip filterChip, ChipGroup cgNarrowVehicle, ImageView emptyImage, ProgressBar loadingBar,
      RecyclerView vehicleList, TextView emptyLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterChip = filterChip;
    this.emptyImage = emptyImage;
    this.loadingBar = loadingBar;
    this.vehicleList = vehicleList;
    this.emptyLabel = emptyLabel;
  }

    public static VehicleListFilterBinding bind(android.view.View view) {
        // The cast fails with ClassCastException if the view's binding is of another type.
        return (VehicleListFilterBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, eu.melnera.android.dispatcherapp.R.layout.fragment_vehicle_list);
    }
}
