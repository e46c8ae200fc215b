/*
 * Wraps the notification DAO's mark-all-as-read call in a suspend function for its callers.
 */
package app.notifications.local

import eu.melnera.android.dispatcherapp.app.database.LocalDataSource

class NotificationsInteractor(
    val localDataSource: LocalDataSource
) {
    suspend fun markNotificationsAsSeen() = localDataSource.notificationDao.markAllAsRead()
}
