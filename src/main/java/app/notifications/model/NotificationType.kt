/*
 * Records what a notification refers to: a car by id, a driver by id, or neither.
 */
package app.notifications.model

sealed class NotificationType {
    data class Sensor(val carId: Long?): NotificationType()
    data class Tacho(val driverId: Long?): NotificationType()
    object UnspecifiedType: NotificationType()
}
