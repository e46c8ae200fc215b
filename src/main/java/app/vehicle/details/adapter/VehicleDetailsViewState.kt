/*
 * Immutable snapshot of the details screen: four group flags, all on at start, the full mapped
 * rows, and the subset currently shown.
 */
package app.vehicle.details.adapter

import app.sensor.model.DisplayItem
import app.state.base.ViewModelState

data class VehicleDetailsViewState(
        val isVehicleStandardDataEnabled: Boolean = true,
        val isDigitalSensorsEnabled: Boolean = true,
        val isAnalogSensorsEnabled: Boolean = true,
        val isCanSensorsEnabled: Boolean = true,
        val vehicleData: List<DisplayItem> = emptyList(),
        val displayedData: List<DisplayItem> = emptyList()
) : ViewModelState
