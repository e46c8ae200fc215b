/*
 * Turns a notification status into its enum constant name, with no reverse mapping.
 */
package app.data.convert

import eu.melnera.android.dispatcherapp.app.database.entity.NotificationEntity

class NotificationStatusConverter {
    fun toName(status: NotificationEntity.Status) = status.name
}
