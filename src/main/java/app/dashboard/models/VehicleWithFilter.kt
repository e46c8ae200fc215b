/*
 * Same identity fields as VehicleSimple, plus flags for whether the vehicle is selected and
 * whether it has a position.
 */
package app.dashboard.models

data class VehicleWithFilter(
    val carId: Int,
    val licensePlate: String,
    val name: String,
    val mainDriverName: String,
    val isSelected: Boolean,
    val hasPosition: Boolean
)
