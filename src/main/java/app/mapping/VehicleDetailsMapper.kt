package app.mapping

import app.dashboard.models.VehicleDetails
import app.data.model.VehicleDetailsDatabaseView
import app.ui.util.CommonUtils
import v.a.s.e

/**
 * Converts each view row in order through CommonUtils.toVehicleDetails.
 */
object VehicleDetailsMapper : e<List<VehicleDetailsDatabaseView>, List<VehicleDetails>> {
    override fun apply(t: List<VehicleDetailsDatabaseView>): List<VehicleDetails> = t.map {
        CommonUtils.toVehicleDetails(it)
    }
}
