/*
 * Holds one message for a car, with send time, read flag and vehicle labels.
 */
package app.data.model

data class VehicleConversationEntity(
    val carId: Int,
    val sendTime: Long,
    val message: String,
    val isRead: Boolean,
    val plateNumber: String,
    val name: String,
    val mainDriver: String?
)
