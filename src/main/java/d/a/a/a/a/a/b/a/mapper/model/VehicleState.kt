/*
 * EmptyVehicleState when there is no vehicle, otherwise the vehicle's data with a position. The
 * position is a VehicleMarker or UnknownPosition, so an unplaced vehicle still has a state.
 */
package d.a.a.a.a.a.b.a.mapper.model

import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.presentation.entities.VehicleData

sealed class VehicleState {
    data class Value(
        val vehicleData: VehicleData,
        val vehiclePosition: VehiclePosition,
    ) : VehicleState() {
        sealed class VehiclePosition {
            data class Value(val vehicleMarker: VehicleMarker) : VehiclePosition()
            object UnknownPosition : VehiclePosition()
        }
    }
    object EmptyVehicleState : VehicleState()
}
