/*
 * Supplies Koin with the NotificationDao by calling notificationDao() on the
 * DispatcherRoomDatabase resolved from the scope. The definition parameters are not used.
 */
package eu.melnera.android.dispatcherapp.app.di

import org.koin.core.parameter.DefinitionParameters
import eu.melnera.android.dispatcherapp.app.database.DispatcherRoomDatabase
import app.data.dao.NotificationDao
import org.koin.core.scope.Scope

object NotificationDaoProvider : (Scope, DefinitionParameters) -> NotificationDao {

    override fun invoke(scope: Scope, parameterList: DefinitionParameters) =
        scope.get<DispatcherRoomDatabase>().notificationDao()
}
