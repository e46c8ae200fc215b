/*
 * Models one event shown to the user. It holds an id, texts, a timestamp and an acknowledgement
 * flag, a subject that is a sensor, tacho or car case, and a status.
 */
package eu.melnera.android.dispatcherapp.app.domainmodels

/**
 * Holds event data.
 */
data class Notification(
    val id: Int,
    val title: String,
    val text: String,
    val dateTime: Long,
    val isAck: Boolean,
    val label: String,
    val type: NotificationSubject,
    val status: Status,
) {
    /**
     * Holds data of related subject.
     */
    sealed class NotificationSubject {
        /**
         * Every vehicle field is nullable, so a sensor event can exist without a known vehicle.
         */
        data class Sensor(
            val carId: Long?,
            val vehiclePlateNumber: String?,
            val vehicleName: String?,
            val vehicleMainDriver: String?,
        ) : NotificationSubject()

        data class Tacho(val driverId: Long?) : NotificationSubject()

        object Car : NotificationSubject()
    }

    /**
     * Event filters.
     */
    enum class Status { START, END, ACKNOWLEDGE, SINGLE }
}
