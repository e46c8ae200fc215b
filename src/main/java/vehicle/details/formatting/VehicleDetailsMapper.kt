/*
 * Rx mapping step that gives the presenter the stored section items and the first element of each
 * emitted list, cast to VehicleDetails, to build display rows.
 */
package vehicle.details.formatting

import app.dashboard.models.EvreFenItem
import app.dashboard.models.VehicleDetails
import app.sensor.model.DisplayItem
import eu.melnera.android.dispatcherapp.app.ui.vehicle.details.presentation.VehicleDetailsPresenter
import io.reactivex.functions.Function

class VehicleDetailsMapper(
        private val presenter: VehicleDetailsPresenter,
        private val vehicleDetails: List<EvreFenItem>
) : Function<List<*>, List<DisplayItem>> {
    override fun apply(t: List<*>): List<DisplayItem> {
        // An empty list would throw here, which is why the view model's chain filters empty lists
        // out first.
        return presenter.createDetailItems(vehicleDetails, t.first() as VehicleDetails)
    }

}
