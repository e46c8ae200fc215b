package app.data.dao

import app.data.model.NotificationWithCarEntity
import eu.melnera.android.dispatcherapp.app.database.entity.NotificationEntity
import v.a.d_2

/**
 * Data access object class for notifications
 */
interface NotificationDao : BaseDao<NotificationEntity> {

    /**
     * Has the same parameter and return types as the inherited insert.
     */
    suspend fun insertNotification(notification: NotificationEntity): Long

    suspend fun deleteAll()

    fun getByCategory(category: String): d_2<List<NotificationWithCarEntity>>

    suspend fun markAllAsRead()

    fun countUnread(): d_2<Int>
}
