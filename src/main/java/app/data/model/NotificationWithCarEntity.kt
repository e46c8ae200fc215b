/*
 * Notification fields plus three nullable car fields: plateNumber, name and mainDriver. Of the
 * notification fields, only sourceId is nullable, and type and status use the NotificationEntity
 * enums.
 */
package app.data.model

import eu.melnera.android.dispatcherapp.app.database.entity.NotificationEntity

data class NotificationWithCarEntity(

        val id: Int,

        val text: String,

        val sourceId: Long?,

        val type: NotificationEntity.Type,

        val notificationDateTime: Long,

        val title: String,

        val category: String,

        val status: NotificationEntity.Status,

        val isAck: Boolean,

        val plateNumber: String?,

        val name: String?,

        val mainDriver: String?
)
