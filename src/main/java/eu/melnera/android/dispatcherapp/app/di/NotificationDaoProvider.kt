package eu.melnera.android.dispatcherapp.app.di

import b0.b.c.i.a_2
import eu.melnera.android.dispatcherapp.app.database.DispatcherRoomDatabase
import app.data.dao.NotificationDao
import org.koin.core.scope.Scope

object NotificationDaoProvider : (Scope, a_2) -> NotificationDao {

    /**
     * Needs DispatcherRoomDatabase registered in the scope; the parameter list is unused.
     */
    override fun invoke(scope: Scope, parameterList: a_2) =
        scope.get<DispatcherRoomDatabase>().notificationDao
}
