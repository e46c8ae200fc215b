/*
 * Binds the views of a sorting dialog. One RadioGroup picks the field (name, license plate or
 * remaining drive time) and another picks the direction. inflate() creates the layout without a
 * parent, and the subclass constructor hands over the buttons and groups, which callers read from
 * the public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SortingBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public final RadioButton radioSortAscending;

  public final RadioButton radioSortDescending;

  public final RadioButton radioSortLicensePlate;

  public final RadioButton radioSortName;

  public final RadioButton radioSortRemainingDriveTime;

  public final RadioGroup sortingFieldGroup;

  public final RadioGroup sortingOrientationGroup;

  /**
   * Arguments are positional. All five RadioButtons share a type, so the order given here is the
   * only thing that ties each slot to the right field.
   */
  public SortingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton radioSortAscending, RadioButton radioSortDescending,
      RadioButton radioSortLicensePlate, RadioButton radioSortName,
      RadioButton radioSortRemainingDriveTime, RadioGroup sortingFieldGroup,
      RadioGroup sortingOrientationGroup, ScrollView scrollView, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioSortAscending = radioSortAscending;
    this.radioSortDescending = radioSortDescending;
    this.radioSortLicensePlate = radioSortLicensePlate;
    this.radioSortName = radioSortName;
    this.radioSortRemainingDriveTime = radioSortRemainingDriveTime;
    this.sortingFieldGroup = sortingFieldGroup;
    this.sortingOrientationGroup = sortingOrientationGroup;
  }

    public static SortingBinding inflate(android.view.LayoutInflater inflater) {
        // A null root with attachToRoot false means the view has no parent, and LayoutInflater
        // drops the layout parameters of the XML root when no root is given.
        return ViewDataBinding.inflateInternal(inflater, eu.melnera.android.dispatcherapp.R.layout.dialog_driver_sorting_options, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
