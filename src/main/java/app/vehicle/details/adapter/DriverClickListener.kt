/*
 * Click handler for a driver row that hands the DriverData item captured at construction to the
 * holder's onDriverClickListener callback.
 */
package app.vehicle.details.adapter

import android.view.View
import app.sensor.model.DisplayItem

internal class DriverClickListener(
    private val holder: VehicleDetailsAdapter.DriverViewHolder,
    private val item: DisplayItem.DriverData
) : View.OnClickListener {

    override fun onClick(v: View?) {
        holder.onDriverClickListener(item)
    }
}
