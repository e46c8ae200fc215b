/*
 * Builds a DriverStringProvider for Koin from one dependency, resolved from the scope by the type
 * of its constructor parameter.
 */
package eu.melnera.android.dispatcherapp.app.di

import app.driver.personal.presentation.DriverStringProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object OthersModuleDefinition24 : Function2<Scope, DefinitionParameters, DriverStringProvider> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): DriverStringProvider =
        DriverStringProvider(scope.get())
}
