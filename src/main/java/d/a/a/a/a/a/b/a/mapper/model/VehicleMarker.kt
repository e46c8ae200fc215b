package d.a.a.a.a.a.b.a.mapper.model

import app.map.here.model.Coordinate
import app.map.here.model.NumberedMarker

/**
 * The icon is nullable; such markers stay in lists but produce no map marker.
 */
data class VehicleMarker(
    val carID: Int,
    val vehicleIdentificationText: String,
    val coordinate: Coordinate,
    val icon: Int?
) {
    // No marker without an icon or for an unset position
    fun toMarkerOptions(): NumberedMarker? {
        return icon?.takeIf { coordinate != Coordinate.ZERO }
            ?.let { NumberedMarker(carID, it, coordinate, vehicleIdentificationText) }
    }
}
