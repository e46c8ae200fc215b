/*
 * Gives typed access to the views of one report row layout: a header with time and odometer
 * labels, an expand icon, an ExpandableLayout and a nested RecyclerView for details. inflate()
 * builds the layout, and the subclass passes the views in, which stay fixed afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.cachapa.expandablelayout.ExpandableLayout;

public abstract class ReportHeadOfDayBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public final ExpandableLayout expandLayout;

  public final ImageView expandIcon;

  public final LinearLayout headerLayout;

  public final RecyclerView detailsList;

  public final TextView timeLabel;

  public final TextView odometerLabel;

  /**
   * Arguments are positional. timeLabel and odometerLabel are both TextViews, so only their order
   * decides which field gets which view.
   */
  public ReportHeadOfDayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExpandableLayout expandLayout, ImageView expandIcon, LinearLayout headerLayout,
      RecyclerView detailsList, TextView timeLabel, TextView odometerLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expandLayout = expandLayout;
    this.expandIcon = expandIcon;
    this.headerLayout = headerLayout;
    this.detailsList = detailsList;
    this.timeLabel = timeLabel;
    this.odometerLabel = odometerLabel;
  }

    public static ReportHeadOfDayBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the row is returned unattached and root only provides layout
        // parameters.
        return ViewDataBinding.inflateInternal(inflater, eu.melnera.android.dispatcherapp.R.layout.list_item_report_day, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
