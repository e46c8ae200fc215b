/*
 * Declares notification writes (insert, delete all, mark all read) and two Flowable reads:
 * notifications with car fields for one category, and the unread count.
 */
package app.data.dao

import app.data.model.NotificationWithCarEntity
import eu.melnera.android.dispatcherapp.app.database.entity.NotificationEntity
import io.reactivex.Flowable

/**
 * Data access object class for notifications
 */
interface NotificationDao : BaseDao<NotificationEntity> {

    /**
     * Returns a Long, the same type as BaseDao.insert.
     */
    suspend fun insertNotification(notification: NotificationEntity): Long

    suspend fun deleteAll()

    fun getByCategory(category: String): Flowable<List<NotificationWithCarEntity>>

    suspend fun markAllAsRead()

    fun countUnread(): Flowable<Int>
}
