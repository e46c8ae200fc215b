/*
 * Maps each vehicle-details view row to VehicleDetails with CommonUtils.toVehicleDetails, in input
 * order; empty input yields an empty list.
 */
package app.mapping

import app.data.model.VehicleDetailsDatabaseView
import app.dashboard.models.VehicleDetails
import app.ui.util.CommonUtils
import v.a.s.e

internal object VehicleMapper : e<List<VehicleDetailsDatabaseView>, List<VehicleDetails>> {
    override fun apply(t: List<VehicleDetailsDatabaseView>): List<VehicleDetails> = t.map {
        CommonUtils.toVehicleDetails(it)
    }
}
