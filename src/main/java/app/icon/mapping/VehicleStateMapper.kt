/*
 * Maps a list of vehicle details to the state of its first vehicle, built by the presenter's
 * buildVehicleItem extension. Later elements are ignored, and an empty list gives
 * EmptyVehicleState.
 */
package app.icon.mapping

import app.dashboard.models.VehicleDetails
import d.a.a.a.a.a.b.a.mapper.model.VehicleState
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.presentation.MapPresenter
import io.reactivex.functions.Function

class VehicleStateMapper(
    val presenter: MapPresenter,
) : Function<List<VehicleDetails>, VehicleState> {

    override fun apply(value: List<VehicleDetails>): VehicleState {
        return value.firstOrNull()?.let { vehicleDetails ->
            with(presenter) { vehicleDetails.buildVehicleItem() }
        } ?: VehicleState.EmptyVehicleState
    }
}
