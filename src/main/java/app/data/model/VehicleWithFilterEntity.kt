/*
 * Combines a vehicle's display fields with its filter selection and a flag for whether it has a
 * position.
 */
package app.data.model

data class VehicleWithFilterEntity(
    val carId: Int,
    val licensePlate: String,
    val name: String,
    val vehicleMainDriverName: String?,
    val isSelected: Boolean,
    val hasPosition: Boolean
)
