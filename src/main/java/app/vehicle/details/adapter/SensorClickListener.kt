package app.vehicle.details.adapter

import android.view.View
import eu.melnera.android.dispatcherapp.app.ui.vehicle.details.presentation.entities.VehicleDetailsListItem

internal class SensorClickListener(
    private val holder: VehicleDetailsAdapter.SensorViewHolder,
    state: VehicleDetailsListItem.SensorData.SensorState.AcknowledgedState
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Reads holder.sensorData at click time, so the item from the latest bind is reported.
        // Nothing happens while it is null.
        holder.sensorData?.also {
            holder.onSensorClickListener(it)
        }
    }
}
