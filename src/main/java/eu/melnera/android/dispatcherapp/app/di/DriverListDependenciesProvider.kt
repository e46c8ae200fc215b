/*
 * Puts four scope bindings into a DriverListDependencies bundle for Koin: the drivers local
 * source, a tacho status icon formatter, a date-time formatter and a string resolver.
 */
package eu.melnera.android.dispatcherapp.app.di

import app.driver.list.local.DriversLocalSource
import app.driver.list.mapping.DriverListDependencies
import app.ui.vehiclelist.display.TachoStatusIconFormatter
import d.a.a.a.a.view.DateTimeFormatter
import d.a.a.a.a.view.StringResolver
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DriverListDependenciesProvider : Function2<Scope, DefinitionParameters, Any> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): Any {
        // The arguments follow the constructor's parameter order. Each scope.get passes no
        // qualifier and no parameters, so Koin throws here if any of the four types has no unnamed
        // binding.
        return DriverListDependencies(
            scope.get(DriversLocalSource::class, null, null),
            scope.get(TachoStatusIconFormatter::class, null, null),
            scope.get(DateTimeFormatter::class, null, null),
            scope.get(StringResolver::class, null, null)
        )
    }
}
