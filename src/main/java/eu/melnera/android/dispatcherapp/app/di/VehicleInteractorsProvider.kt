/*
 * Combines the scope's DataSources and DriversLocalSource into a new VehicleInteractors for Koin.
 */
package eu.melnera.android.dispatcherapp.app.di

import app.alarm.vehicle.VehicleInteractors
import app.driver.list.local.DriversLocalSource
import vehicle.details.sources.DataSources
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object VehicleInteractorsProvider : Function2<Scope, DefinitionParameters, Any> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): Any {
        // DriversLocalSource is the same type that DriverListDependenciesProvider resolves without
        // a qualifier, so both draw on one unnamed definition.
        return VehicleInteractors(
            scope.get(DataSources::class, null, null),
            scope.get(DriversLocalSource::class, null, null)
        )
    }
}
