/*
 * Binding for the vehicle narrow options dialog layout: a scrollable radio group of motion choices
 * (moving, motionless, parked, private, show all) and tacho info choices, with their labels. The
 * subclass resolves each view and hands it to the constructor, which keeps it in a final field.
 * The inflate method builds the binding from the layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.melnera.android.dispatcherapp.R;

public abstract class VehicleMotionFilterBinding extends ViewDataBinding {
    public final RadioGroup narrowFieldGroup;

    public final RadioButton rbMotionless;

    public final RadioButton rbMoving;

    public final RadioButton rbParked;

    public final RadioButton rbPrivate;

    public final RadioButton rbShowAll;

    public final RadioButton rbTachoInfoAvailabe;

    public final RadioButton rbTachoInfoDriving;

    public final RadioButton rbTachoInfoResting;

    public final RadioButton rbTachoInfoWorking;

    public final ScrollView scrollView2;

    public final TextView textView;

    public final TextView tvEControlNarrowLabel;

    public final TextView tvVehicleMotionNarrowLabel;

    /**
     * The parameter order must match the subclass's call. Nine parameters are RadioButtons and
     * three are TextViews, so a swapped pair still compiles but binds the wrong views.
     */
    public VehicleMotionFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RadioGroup narrowFieldGroup, RadioButton rbMotionless, RadioButton rbMoving,
        RadioButton rbParked, RadioButton rbPrivate, RadioButton rbShowAll,
        RadioButton rbTachoInfoAvailabe, RadioButton rbTachoInfoDriving,
        RadioButton rbTachoInfoResting, RadioButton rbTachoInfoWorking, ScrollView scrollView2,
        TextView textView, TextView tvEControlNarrowLabel, TextView tvVehicleMotionNarrowLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.narrowFieldGroup = narrowFieldGroup;
        this.rbMotionless = rbMotionless;
        this.rbMoving = rbMoving;
        this.rbParked = rbParked;
        this.rbPrivate = rbPrivate;
        this.rbShowAll = rbShowAll;
        this.rbTachoInfoAvailabe = rbTachoInfoAvailabe;
        this.rbTachoInfoDriving = rbTachoInfoDriving;
        this.rbTachoInfoResting = rbTachoInfoResting;
        this.rbTachoInfoWorking = rbTachoInfoWorking;
        this.scrollView2 = scrollView2;
        this.textView = textView;
        this.tvEControlNarrowLabel = tvEControlNarrowLabel;
        this.tvVehicleMotionNarrowLabel = tvVehicleMotionNarrowLabel;
    }

    /**
     * Passes no parent and does not attach, so the caller is free to set the returned root as a
     * dialog's content. The default component comes from DataBindingUtil.
     */
    public static VehicleMotionFilterBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_vehicle_narrow_options, null, false, DataBindingUtil.getDefaultComponent());
    }
}
