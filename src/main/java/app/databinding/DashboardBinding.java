/*
 * Holds typed references to the views of one layout and attaches them to an already inflated view
 * hierarchy through bind(). A concrete subclass supplies each view to the constructor, which keeps
 * the views in public final fields that callers read directly. The fields never change after
 * construction.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;

public abstract class DashboardBinding extends ViewDataBinding {
  /**
   * Assigned in the static block rather than at its declaration, so it is not a compile-time
   * constant: callers read it at run time instead of having the value copied into their own code.
   */
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public final MaterialButton actionButton;

  public final ConstraintLayout rootLayout;

  public final ImageView iconImage;

  public final MaterialCardView cardView;

  public final ProgressBar progressBar;

  public final ProgressBar secondaryProgressBar;

  public final Slider slider;

  public final TextView titleLabel;

  public final BottomSheetBaseBinding viewModel;

  /**
   * Arguments are positional. A subclass must pass each view in exactly this order, because
   * same-typed neighbours such as the two ProgressBars would be swapped without any error.
   */
  public DashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomSheetBaseBinding viewModel, MaterialButton actionButton, ConstraintLayout rootLayout,
      Guideline guideline, ImageView iconImage, FrameLayout fragmentContainer,
      MaterialCardView cardView, ProgressBar progressBar, ProgressBar secondaryProgressBar,
      Slider slider, TextView titleLabel, TextView firstLabel, TextView secondLabel,
      TextView thirdLabel, TextView fourthLabel, TextView fifthLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewModel = viewModel;
    this.actionButton = actionButton;
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.cardView = cardView;
    this.progressBar = progressBar;
    this.secondaryProgressBar = secondaryProgressBar;
    this.slider = slider;
    this.titleLabel = titleLabel;
  }

    public static DashboardBinding bind(android.view.View view) {
        // The cast throws ClassCastException if the binding produced for the view is not a
        // DashboardBinding.
        return (DashboardBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, eu.melnera.android.dispatcherapp.R.layout.fragment_ways);
    }
}
