/*
 * A list row is either a notification or a day header, and both expose an Int id. The mapper gives
 * headers the negated day key as their id.
 */
package app.notifications.model

sealed class NotificationItem {
    abstract val id: Int
    data class NotificationData(
        override val id: Int,
        val licensePlate: String,
        val text: String,
        val dateTime: String?,
        val type: NotificationType,
        val label: Label,
        val icon: Icon
    ) : NotificationItem()
    data class Header(
        override val id: Int,
        val title: String,
    ) : NotificationItem()
}
