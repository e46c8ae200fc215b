/*
 * Contact and card data for one driver, where every field except driverId may be null.
 */
package app.dashboard.models

data class VehicleDriverDetails(
    val driverId: Int,
    val name: String?,
    val email: String?,
    val phoneNumber: String?,
    val cardId: String?
)
