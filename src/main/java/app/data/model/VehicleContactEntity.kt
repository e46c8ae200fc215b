/*
 * Holds a car's id, plate, name and optional main driver name.
 */
package app.data.model

data class VehicleContactEntity(
    val carId: Int,
    val licensePlate: String,
    val name: String,
    val mainDriverName: String?
)
