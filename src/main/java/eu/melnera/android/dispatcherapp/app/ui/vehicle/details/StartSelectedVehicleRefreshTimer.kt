/*
 * Refreshes the selected vehicle's details each time a timer flow emits. The call suspends for as
 * long as collection runs.
 */
package eu.melnera.android.dispatcherapp.app.ui.vehicle.details

import app.ui.util.CommonUtils
import kotlinx.coroutines.flow.collect
import app.vehicle.details.adapter.VehicleDetailsViewModel

/**
 * Updates vehicle details in one minute intervals
 */
internal suspend fun startSelectedVehicleRefreshTimer(viewModel: VehicleDetailsViewModel) {
    CommonUtils.createTimerFlow(60000L)
        .collect {
            // Each refresh goes through viewModel.execute instead of running directly inside
            // collect.
            viewModel.execute { viewModel.updateVehicleDetails() }
        }
}
