/*
 * Toggles the vehicle standard data filter, storing the flag and the displayed data built from it
 * in a single setState call.
 */
package eu.melnera.android.dispatcherapp.app.ui.vehicle.details

import app.vehicle.details.adapter.VehicleDetailsViewModel

internal fun onStandardDataFilterClicked(viewModel: VehicleDetailsViewModel, isEnabled: Boolean) =
    viewModel.setState(
        viewModel.stateOf().copy(
            isVehicleStandardDataEnabled = isEnabled,
            displayedData = viewModel.buildDisplayedData(isVehicleStandardDataEnabled = isEnabled)
        )
    )
