package app.vehicle.details.adapter

import android.view.View
import eu.melnera.android.dispatcherapp.app.ui.vehicle.details.presentation.entities.VehicleDetailsListItem

internal class DriverClickListener(
    private val holder: VehicleDetailsAdapter.DriverViewHolder,
    private val item: VehicleDetailsListItem.DriverData
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The item is captured at full-bind time and passed to the holder's driver callback.
        holder.onDriverClickListener(item)
    }
}
