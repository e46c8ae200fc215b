/*
 * Summarises one vehicle's conversation: its identifying text, the last message with its Long
 * time, and a read flag.
 */
package app.dashboard.models

data class VehicleConversation(
    val carId: Int,
    val licensePlate: String,
    val vehicleName: String,
    val vehicleMainDriver: String,
    val lastMessage: String,
    val lastMessageTime: Long,
    val isRead: Boolean
)
