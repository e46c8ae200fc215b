/*
 * Creates a VehicleMapRepository whose remote data source is resolved from the Koin scope by the
 * named parameter's declared type.
 */
package eu.melnera.android.dispatcherapp.app.di

import app.vehicle.map.data.VehicleMapRepository

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object VehicleMapRepositoryDefinition : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(receiver: Scope, it: DefinitionParameters): Any =
        VehicleMapRepository(remoteDataSource = receiver.get())
}
