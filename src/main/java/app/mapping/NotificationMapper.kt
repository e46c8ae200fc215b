/*
 * Converts NotificationWithCarEntity rows into domain Notification models, choosing the subject
 * kind and the status from the ordinals of the entity's enum values.
 */
package app.mapping

import app.data.model.NotificationWithCarEntity
import eu.melnera.android.dispatcherapp.app.domainmodels.Notification
import eu.melnera.android.dispatcherapp.app.domainmodels.Notification.NotificationSubject
import eu.melnera.android.dispatcherapp.app.domainmodels.Notification.Status
import io.reactivex.functions.Function

object NotificationMapper : Function<List<NotificationWithCarEntity>, List<Notification>> {

    override fun apply(t: List<NotificationWithCarEntity>): List<Notification> = t.map {
        Notification(
            id = it.id,
            title = it.title,
            text = it.text,
            dateTime = it.notificationDateTime,
            isAck = it.isAck,
            label = it.category,
            // The subject kind follows the declaration order of the entity's type.
            type = when (it.type.ordinal) {
                // Only the sensor subject carries the source id, plate number, name and main
                // driver; tacho carries just the source id, and car carries nothing. An ordinal
                // above 2 throws NoWhenBranchMatchedException and aborts the whole list.
                0 -> NotificationSubject.Sensor(it.sourceId, it.plateNumber, it.name, it.mainDriver)
                1 -> NotificationSubject.Tacho(it.sourceId)
                2 -> NotificationSubject.Car
                else -> throw NoWhenBranchMatchedException()
            },
            status = when (it.status.ordinal) {
                // Status also follows ordinals; for example, ordinal 2 becomes ACKNOWLEDGE. A
                // fifth constant would throw NoWhenBranchMatchedException.
                0 -> Status.START
                1 -> Status.END
                2 -> Status.ACKNOWLEDGE
                3 -> Status.SINGLE
                else -> throw NoWhenBranchMatchedException()
            }
        )
    }
}
