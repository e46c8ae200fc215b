/*
 * Minimal vehicle identity plus its main driver's name, with none of the fields nullable.
 */
package app.dashboard.models

data class VehicleSimple(
    val carId: Int,
    val licensePlate: String,
    val name: String,
    val mainDriverName: String
)
