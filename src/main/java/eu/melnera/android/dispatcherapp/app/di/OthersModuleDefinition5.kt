/*
 * Creates a VehicleTextFormatter from the Android context and two scope lookups, each typed by its
 * constructor parameter, so both of those types need Koin definitions.
 */
package eu.melnera.android.dispatcherapp.app.di

import app.icon.mapping.VehicleTextFormatter
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object OthersModuleDefinition5 : Function2<Scope, DefinitionParameters, VehicleTextFormatter> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): VehicleTextFormatter {
        return VehicleTextFormatter(scope.androidContext(), scope.get(), scope.get())
    }
}
