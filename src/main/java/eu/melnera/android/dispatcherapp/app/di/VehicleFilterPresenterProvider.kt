/*
 * Builds a VehicleFilterPresenter for Koin from the local data source holder, the vehicle display
 * preferences and the vehicle text formatter bound in the scope.
 */
package eu.melnera.android.dispatcherapp.app.di

import app.icon.mapping.VehicleTextFormatter
import app.settings.preferences.VehicleDisplayPreferences
import app.repository.local.LocalDataSourceHolder
import eu.melnera.android.dispatcherapp.app.ui.settings.filter.presentation.VehicleFilterPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object VehicleFilterPresenterProvider : Function2<Scope, DefinitionParameters, Any> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): Any {
        // Each call returns a new presenter. invoke never reads its parameters, and if any of the
        // three types has no binding, Koin throws here.
        return VehicleFilterPresenter(
            scope.get(LocalDataSourceHolder::class, null, null),
            scope.get(VehicleDisplayPreferences::class, null, null),
            scope.get(VehicleTextFormatter::class, null, null)
        )
    }
}
