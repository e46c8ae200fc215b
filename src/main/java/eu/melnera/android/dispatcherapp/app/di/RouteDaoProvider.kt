/*
 * Supplies Koin with the RouteDao by calling routeDao() on the DispatcherRoomDatabase resolved
 * from the scope. The parameters are ignored.
 */
package eu.melnera.android.dispatcherapp.app.di

import org.koin.core.parameter.DefinitionParameters
import eu.melnera.android.dispatcherapp.app.database.DispatcherRoomDatabase
import app.data.dao.RouteDao
import org.koin.core.scope.Scope

object RouteDaoProvider : (Scope, DefinitionParameters) -> RouteDao {

    override fun invoke(scope: Scope, parameterList: DefinitionParameters) =
        scope.get<DispatcherRoomDatabase>().routeDao()
}
