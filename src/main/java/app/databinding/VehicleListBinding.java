/*
 * Gives typed access to a list screen's RecyclerView, loading ProgressBar, and empty-state image
 * and label. bind() attaches the binding to an already inflated view, and the subclass constructor
 * fills the four fields once.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class VehicleListBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public final ImageView emptyImage;

  public final ProgressBar loadingBar;

  public final RecyclerView vehicleList;

  public final TextView emptyLabel;

  public VehicleListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView emptyImage, ProgressBar loadingBar, RecyclerView vehicleList, TextView emptyLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyImage = emptyImage;
    this.loadingBar = loadingBar;
    this.vehicleList = vehicleList;
    this.emptyLabel = emptyLabel;
  }

    public static VehicleListBinding bind(android.view.View view) {
        // Throws ClassCastException if the binding produced for the view is of another type.
        return (VehicleListBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, eu.melnera.android.dispatcherapp.R.layout.fragment_list);
    }
}
