/*
 * Abstract binding for the vehicle alarm list item that holds its six views as final fields. A
 * subclass constructor passes the views in, and they are assigned once ViewDataBinding has been
 * set up with the component, root and local field count. inflate creates the binding for
 * list_item_vehicle_alarm using the default binding component.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class BaseAlarmBinding extends ViewDataBinding {
	public static final int DEFAULT_VALUE = 0;

	public final MaterialButton alarmButton;
	public final ProgressBar progressBar;
	public final View spacer;
	public final TextView labelView;
	public final TextView timeView;
	public final TextView titleView;

	public BaseAlarmBinding(Object bindingComponent, View root, int localFieldCount,
			MaterialButton alarmButton, ProgressBar progressBar, View spacer,
			TextView labelView, TextView timeView, TextView titleView) {
		super(bindingComponent, root, localFieldCount);
		this.alarmButton = alarmButton;
		this.progressBar = progressBar;
		this.spacer = spacer;
		this.labelView = labelView;
		this.timeView = timeView;
		this.titleView = titleView;
	}

    public static BaseAlarmBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The generic result is cast to BaseAlarmBinding, so the binding built for this layout
        // must be one, or the call fails with ClassCastException.
        return ViewDataBinding.inflateInternal(inflater, eu.melnera.android.dispatcherapp.R.layout.list_item_vehicle_alarm, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
