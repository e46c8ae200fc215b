/*
 * Turns a list of domain notifications into a flat list of display rows. A header row goes before
 * the first notification and before any notification whose day differs from the one before it, as
 * judged by the date formatter. Each notification's subject (Sensor, Tacho or Car) decides its
 * title text, navigation type, label text and label colour. Its acknowledgement flag and status
 * pick the icon and its tint. All date, vehicle, sensor and label text comes from the helpers in
 * the dependency bundle. Implementing the RxJava Function lets the mapper be passed straight to a
 * stream's map.
 */
package app.notifications.mapping

import app.notifications.model.Icon
import app.notifications.model.Label
import app.notifications.model.NotificationItem
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.domainmodels.Notification
import eu.melnera.android.dispatcherapp.app.domainmodels.VehicleIdentificationType
import io.reactivex.functions.Function

/**
 * The vehicle identification type decides which identifier a Sensor notification shows as its
 * title.
 */
class NotificationItemMapper(
    private val dependencies: NotificationMapperDeps,
    private val vehicleType: VehicleIdentificationType
) : Function<List<Notification>, List<NotificationItem>> {

    /**
     * The output has one data row per notification plus one header per day run. For example,
     * inputs on Monday, Monday and Tuesday give header, row, row, header, row, which is five
     * entries. Empty input gives an empty list. Each item is compared only with its predecessor,
     * so a day's notifications share one header only if they are adjacent in the input.
     */
    override fun apply(notifications: List<Notification>): List<NotificationItem> {
        val result = mutableListOf<NotificationItem>()

        // An index loop is used because the header decision needs the previous element as well as
        // the current one.
        repeat(notifications.size) { i ->

            val previousItem = notifications.getOrNull(i - 1)
            val item = notifications[i]

            // A day header goes before the first notification and wherever the day changes
            val headerItem = when {

                // The first notification always gets a header.
                previousItem == null -> {
                    // The header id is the negated day key, so it is negative whenever the day key
                    // is positive.
                    NotificationItem.Header(
                        id = -dependencies.dateFormatter.dayKey(item.dateTime),
                        title = dependencies.dateFormatter.formatConversationDate(item.dateTime)
                    )
                }

                // A notification on the same day as the previous one adds no header.
                dependencies.dateFormatter.isSameDay(
                    previousItem.dateTime,
                    item.dateTime
                ) -> {
                    null
                }

                else -> {
                    NotificationItem.Header(
                        id = -dependencies.dateFormatter.dayKey(item.dateTime),
                        title = dependencies.dateFormatter.formatConversationDate(item.dateTime)
                    )
                }
            }

            // For Sensor subjects, null plate, name or driver values become empty strings before
            // the formatter picks one by vehicle type. Tacho and Car subjects use the notification
            // title.
            val licensePlate = when (val type = item.type) {
                is Notification.NotificationSubject.Sensor -> {
                    dependencies.vehicleDetailsFormatter.pickVehicleLabel(
                        licensePlate = type.vehiclePlateNumber.orEmpty(),
                        vehicleName = type.vehicleName.orEmpty(),
                        driverName = type.vehicleMainDriver.orEmpty(),
                        vehicleIdentificationType = vehicleType
                    )
                }
                is Notification.NotificationSubject.Tacho,
                Notification.NotificationSubject.Car -> {
                    item.title
                }
            }

            val time = dependencies.dateFormatter.formatTime(item.dateTime)

            // Sensor and Tacho carry the car or driver id into the row. Car has no id and maps to
            // UnspecifiedType.
            val type = when (val type = item.type) {
                is Notification.NotificationSubject.Sensor -> {
                    app.notifications.model.NotificationType.Sensor(type.carId)
                }
                is Notification.NotificationSubject.Tacho -> {
                    app.notifications.model.NotificationType.Tacho(type.driverId)
                }
                Notification.NotificationSubject.Car -> {
                    app.notifications.model.NotificationType.UnspecifiedType
                }
            }

            // Sensor labels go through the sensor formatter and Tacho labels through the label
            // provider. Car labels are shown as stored.
            val labelText = when (val type = item.type) {
                is Notification.NotificationSubject.Sensor -> {
                    dependencies.sensorNameFormatter.formatSensorLabel(item.label)
                }
                is Notification.NotificationSubject.Tacho -> {
                    dependencies.quaveRelNameFormatter.getLabel(item.label)
                }
                Notification.NotificationSubject.Car -> {
                    item.label
                }
            }

            val labelColor = when (val type = item.type) {
                is Notification.NotificationSubject.Sensor -> {
                    R.color.alarm_type_sensor
                }
                is Notification.NotificationSubject.Tacho -> {
                    R.color.alarm_type_driver
                }
                Notification.NotificationSubject.Car -> {
                    R.color.alarm_type_other
                }
            }

            // Acknowledged notifications use the active bell drawable. Any status other than
            // START, END or ACKNOWLEDGE falls to the single-notification colour.
            val icon = Icon(
                icon = if(item.isAck) R.drawable.baseline_notifications_active_24 else R.drawable.baseline_notifications_24,
                color = when (item.status) {
                    Notification.Status.START -> R.color.notification_start
                    Notification.Status.END -> R.color.notification_end
                    Notification.Status.ACKNOWLEDGE -> R.color.notification_acknwoledge
                    else -> R.color.notification_single
                }
            )

            // The header is added before its notification so that it sits above it in the list.
            if (headerItem != null) {
                result.add(headerItem)
            }

            // The row's dateTime holds only the formatted time of day, because the date is shown
            // by the header.
            result.add(
                NotificationItem.NotificationData(
                    id = item.id,
                    licensePlate = licensePlate,
                    text = item.text,
                    dateTime = time,
                    type = type,
                    label = Label(
                        text = labelText,
                        color = labelColor
                    ),
                    icon = icon
                )
            )
        }

        return result
    }
}
