/*
 * Sets the analog sensor flag and rebuilds the displayed data in one state copy. The new value is
 * passed directly because setState has not yet applied it.
 */
package eu.melnera.android.dispatcherapp.app.ui.vehicle.details

import app.vehicle.details.adapter.VehicleDetailsViewModel

internal fun onAnalogSensorDataClicked(viewModel: VehicleDetailsViewModel, isEnabled: Boolean) =
    viewModel.setState(
        viewModel.stateOf().copy(
            isAnalogSensorsEnabled = isEnabled,
            displayedData = viewModel.buildDisplayedData(isAnalogSensorsEnabled = isEnabled)
        )
    )
