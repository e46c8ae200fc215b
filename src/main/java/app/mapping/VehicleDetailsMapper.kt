/*
 * Converts each vehicle-details view row into a VehicleDetails model via
 * CommonUtils.toVehicleDetails, preserving input order.
 */
package app.mapping

import app.dashboard.models.VehicleDetails
import app.data.model.VehicleDetailsDatabaseView
import app.ui.util.CommonUtils
import io.reactivex.functions.Function

object VehicleDetailsMapper : Function<List<VehicleDetailsDatabaseView>, List<VehicleDetails>> {
    override fun apply(t: List<VehicleDetailsDatabaseView>): List<VehicleDetails> = t.map {
        CommonUtils.toVehicleDetails(it)
    }
}
