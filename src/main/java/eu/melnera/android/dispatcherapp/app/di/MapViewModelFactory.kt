/*
 * Creates a MapViewModel from two scope lookups, the presenter and shared preferences, each
 * resolved by the constructor parameter's type, and ignores the definition parameters.
 */
package eu.melnera.android.dispatcherapp.app.di

import org.koin.core.parameter.DefinitionParameters
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.MapViewModel
import org.koin.core.scope.Scope

object MapViewModelFactory : (Scope, DefinitionParameters) -> MapViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): MapViewModel =
        MapViewModel(presenter = scope.get(),
            sharedPreferences = scope.get())
}
