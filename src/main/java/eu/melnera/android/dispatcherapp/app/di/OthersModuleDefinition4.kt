/*
 * Creates a VehicleIconInitializer for Koin from the Android context plus one dependency, resolved
 * from the scope by the type of the second constructor parameter.
 */
package eu.melnera.android.dispatcherapp.app.di

import app.icon.mapping.VehicleIconInitializer
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object OthersModuleDefinition4 : Function2<Scope, DefinitionParameters, VehicleIconInitializer> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): VehicleIconInitializer {
        return VehicleIconInitializer(scope.androidContext(), scope.get())
    }
}
