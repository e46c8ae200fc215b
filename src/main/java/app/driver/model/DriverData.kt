/*
 * Immutable driver detail record keyed by DriverId, an Int alias.
 */
package app.driver.model

typealias DriverId = Int

data class DriverData(
    val id: DriverId,
    val name: String,
    val phoneNumber: String,
    val email: String,
    val plateNumber: String,
    val tachoCard: String,
    val tachoSlotIcon: Int
)
