/*
 * Turns vehicle details into map markers for an RxJava mapping step, one marker per input element
 * and in the same order. Each label comes from the presenter's formatter, according to the
 * configured identification type. Each icon comes from the presenter's icon lookup for an
 * unselected vehicle, and the position is copied as is.
 */
package app.icon.mapping

import app.dashboard.models.VehicleDetails
import d.a.a.a.a.a.b.a.mapper.model.VehicleMarker
import eu.melnera.android.dispatcherapp.app.domainmodels.VehicleIdentificationType
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.presentation.MapPresenter
import io.reactivex.functions.Function

class VehicleMarkersMapper(
    val presenter: MapPresenter,
    val vehicleIdentificationType: VehicleIdentificationType,
) : Function<List<VehicleDetails>, List<VehicleMarker>> {

    override fun apply(list: List<VehicleDetails>): List<VehicleMarker> {
        // A missing main driver becomes an empty name. With the DRIVER type, pickVehicleLabel then
        // falls back to the license plate.
        return list.map { vehicleDetails ->
            VehicleMarker(
                carID = vehicleDetails.carID,
                vehicleIdentificationText =
                presenter.vehicleDetailsFormatter.pickVehicleLabel(
                    licensePlate = vehicleDetails.licensePlate,
                    vehicleName = vehicleDetails.name,
                    driverName = vehicleDetails.vehicleMainDriver ?: "",
                    vehicleIdentificationType = vehicleIdentificationType
                ),
                coordinate = vehicleDetails.position,
                icon = with(presenter) { vehicleDetails.getVehicleIcon(isSelected = false) }
            )
        }
    }
}
