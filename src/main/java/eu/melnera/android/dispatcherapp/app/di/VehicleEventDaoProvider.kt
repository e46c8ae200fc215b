/*
 * Supplies Koin with the VehicleEventDao by calling vehicleEventDao() on the
 * DispatcherRoomDatabase resolved from the scope. The definition parameters are not used.
 */
package eu.melnera.android.dispatcherapp.app.di

import org.koin.core.parameter.DefinitionParameters
import eu.melnera.android.dispatcherapp.app.database.DispatcherRoomDatabase
import eu.melnera.android.dispatcherapp.app.database.dao.VehicleEventDao
import org.koin.core.scope.Scope

internal object VehicleEventDaoProvider : (Scope, DefinitionParameters) -> VehicleEventDao {

    override fun invoke(scope: Scope, parameterList: DefinitionParameters) =
        scope.get<DispatcherRoomDatabase>().vehicleEventDao()
}
