/*
 * Fetches details for carId and forwards them to onVehicleDetailsUpdated; a null result is
 * dropped.
 */
package eu.melnera.android.dispatcherapp.app.ui.vehicle.details

import app.vehicle.details.adapter.VehicleDetailsViewModel

internal suspend fun VehicleDetailsViewModel.updateVehicleDetails() {
    presenter.fetchVehicleDetailsData(carId)?.let { vehicleDetails ->
        onVehicleDetailsUpdated(vehicleDetails)
    }
}
