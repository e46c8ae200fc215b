/*
 * Logs failures from loading vehicle details, with the view model's carId and the error message.
 */
package eu.melnera.android.dispatcherapp.app.ui.vehicle.details

import timber.log.Timber
import app.vehicle.details.adapter.VehicleDetailsViewModel

/**
 * As a (Throwable) -> Unit, it can be passed wherever a plain error callback is expected.
 */
class VehicleDetailsLoadErrorHandler(private val viewModel: VehicleDetailsViewModel) :
    (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        Timber.e("Error getting vehicle details id=${viewModel.carId}, ${error.message}")
    }
}
