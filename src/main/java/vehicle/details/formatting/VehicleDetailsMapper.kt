package vehicle.details.formatting

import app.dashboard.models.VehicleDetails
import app.sensor.model.DisplayItem
import eu.melnera.android.dispatcherapp.app.ui.vehicle.details.presentation.VehicleDetailsPresenter
import v.a.s.e

class VehicleDetailsMapper(
        private val presenter: VehicleDetailsPresenter,
        private val vehicleDetails: List<Any>
) : e<List<*>, List<DisplayItem>> {
    override fun apply(t: List<*>): List<DisplayItem> {
        // Only the first element is read and it must be a VehicleDetails. An empty list makes
        // first() throw.
        return presenter.createDetailItems(vehicleDetails, t.first() as VehicleDetails)
    }

}
