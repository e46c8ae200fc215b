/*
 * Records whether one car is selected for one username. Equality covers all three fields.
 */
package app.data.model

data class VehicleFilterEntity(
    val carId: Int,
    val username: String,
    val isSelected: Boolean
)
