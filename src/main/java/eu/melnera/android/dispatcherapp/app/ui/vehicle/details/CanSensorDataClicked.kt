/*
 * Switches CAN sensor data on or off. The new flag goes straight to buildDisplayedData before
 * setState stores the copied state.
 */
package eu.melnera.android.dispatcherapp.app.ui.vehicle.details

import app.vehicle.details.adapter.VehicleDetailsViewModel

internal fun onCanSensorDataClicked(viewModel: VehicleDetailsViewModel, isEnabled: Boolean) =
    viewModel.setState(
        viewModel.stateOf().copy(
            isCanSensorsEnabled = isEnabled,
            displayedData = viewModel.buildDisplayedData(isCanSensorsEnabled = isEnabled)
        )
    )
