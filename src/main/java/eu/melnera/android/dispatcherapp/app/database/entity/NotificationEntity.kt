/*
 * Holds one stored notification. LocalDataSource fills type and status with Enum.valueOf on server
 * strings, so those strings must match these constant names exactly.
 */
package eu.melnera.android.dispatcherapp.app.database.entity

data class NotificationEntity(
    val id: Long,
    val eventId: Long?,
    val text: String,
    val sourceId: Long?,
    val type: Type,
    val notificationDateTime: Long,
    val plateNumber: String,
    val category: String,
    val status: Status,
    val isAck: Boolean,
    val isRead: Boolean,
) {
    enum class Type {
        SENSOR,
        TACHO,
        OTHER
    }
    enum class Status {
        START,
        END,
        ACK,
        SINGLE
    }
}
