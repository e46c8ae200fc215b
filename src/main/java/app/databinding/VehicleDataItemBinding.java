/*
 * Abstract binding for a vehicle data row: a constraint layout container with leading and trailing
 * icons, a shapeable vehicle image and a title text, all stored as fields in the constructor.
 * inflate builds a row from the list_item_vehicle_details_vehicle_data_item layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import eu.melnera.android.dispatcherapp.R;

public abstract class VehicleDataItemBinding extends ViewDataBinding {
    public final ConstraintLayout clContainer;

    public final ImageView ivLeadingIcon;

    public final ImageView ivTrailingIcon;

    public final ShapeableImageView sivVehicle;

    public final TextView tvTitle;

    public VehicleDataItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout clContainer, ImageView ivLeadingIcon, ImageView ivTrailingIcon,
        ShapeableImageView sivVehicle, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clContainer = clContainer;
        this.ivLeadingIcon = ivLeadingIcon;
        this.ivTrailingIcon = ivTrailingIcon;
        this.sivVehicle = sivVehicle;
        this.tvTitle = tvTitle;
    }

    public static VehicleDataItemBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // root supplies layout parameters, and the new view is added to it only when attachToRoot
        // is true; the result is cast to this binding class.
        return (VehicleDataItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_vehicle_details_vehicle_data_item, root, attachToRoot, null);
    }
}
