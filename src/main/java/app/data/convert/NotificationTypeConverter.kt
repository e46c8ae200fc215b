/*
 * Turns a notification type into its enum constant name, with no reverse mapping.
 */
package app.data.convert

import eu.melnera.android.dispatcherapp.app.database.entity.NotificationEntity

class NotificationTypeConverter {
    fun toName(status: NotificationEntity.Type) = status.name
}
