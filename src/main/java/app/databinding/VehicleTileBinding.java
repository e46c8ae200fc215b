/*
 * Exposes the views of a vehicle list tile from the list_item_vehicle layout: a title with an
 * icon, a subtitle, a license plate, and two data rows that each have an icon and a label. The
 * constructor receives eleven views from VehicleTileBindingImpl and stores nine of them. The
 * barrier and the vehicleData layout are not kept in fields. Callers create a tile through
 * inflate.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class VehicleTileBinding extends ViewDataBinding {

   public static final int noId = 0;
    /**
     * vehicleTile is the inner ConstraintLayout, not the root; VehicleTileBindingImpl holds the
     * root card.
     */
    public final ConstraintLayout vehicleTile;
    public final ImageView firstDataIcon;
    public final ImageView secondDataIcon;

    public final ImageView titleIcon;
    public final TextView firstDataLabel;
    public final TextView secondDataLabel;
    public final TextView licensePlateLabel;
    public final TextView subtitleLabel;
    public final TextView titleLabel;

    public VehicleTileBinding(Object bindingComponent, View root, int localFieldCount
        , Barrier barrier
        , ConstraintLayout vehicleData
        , ConstraintLayout vehicleTile
        , ImageView firstDataIcon
        , ImageView secondDataIcon
        , ImageView titleIcon
        , TextView firstDataLabel
        , TextView secondDataLabel
        , TextView licensePlateLabel
        , TextView subtitleLabel
        , TextView titleLabel
    ) {
        super(bindingComponent, root, localFieldCount);
        this.vehicleTile = vehicleTile;
        this.firstDataIcon = firstDataIcon;
        this.secondDataIcon = secondDataIcon;
        this.titleIcon = titleIcon;
        this.firstDataLabel = firstDataLabel;
        this.secondDataLabel = secondDataLabel;
        this.licensePlateLabel = licensePlateLabel;
        this.subtitleLabel = subtitleLabel;
        this.titleLabel = titleLabel;
    }

    public static VehicleTileBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only supplies layout parameters and the tile stays
        // detached.
        return ViewDataBinding.inflateInternal(inflater, eu.melnera.android.dispatcherapp.R.layout.list_item_vehicle, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
