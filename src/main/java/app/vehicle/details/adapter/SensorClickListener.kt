/*
 * Click handler for an acknowledged sensor row. Like the alarm handler, it reads sensorData when
 * clicked, so a reused holder reports its latest item.
 */
package app.vehicle.details.adapter

import android.view.View
import app.sensor.model.DisplayItem

internal class SensorClickListener(
    private val holder: VehicleDetailsAdapter.SensorViewHolder,
    state: DisplayItem.SensorItem.SensorState.Acknowledged
) : View.OnClickListener {

    override fun onClick(v: View?) {
        holder.sensorData?.also {
            holder.onSensorClickListener(it)
        }
    }
}
