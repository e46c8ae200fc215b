/*
 * Typed view holder for a report station row. inflate() builds the row, and a subclass passes in
 * the root ConstraintLayout, five labels and a separator, which stay fixed in public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SummaryBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public final ConstraintLayout rootLayout;

  public final TextView firstLabel;

  public final TextView secondLabel;

  public final TextView thirdLabel;

  public final TextView fourthLabel;

  public final TextView fifthLabel;

  public final View separator;

  /**
   * Arguments are positional, so the subclass must follow this exact order. Among the TextView
   * arguments, tvDetailsTitle and tvDetailsToSubtitle sit between the stored labels, so shifting
   * one argument moves every later label.
   */
  public SummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier6, ConstraintLayout rootLayout, TextView tvDetailsTitle, TextView firstLabel,
      TextView tvDetailsToSubtitle, TextView secondLabel, TextView thirdLabel, TextView fourthLabel,
      TextView fifthLabel, View separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
    this.separator = separator;
  }

    public static SummaryBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the row is returned unattached and root is used only for layout
        // parameters.
        return ViewDataBinding.inflateInternal(inflater, eu.melnera.android.dispatcherapp.R.layout.list_item_report_station, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
