/*
 * Creates a VehicleFilterViewModel whose presenter Koin resolves from the scope by type, without
 * reading any definition parameters.
 */
package eu.melnera.android.dispatcherapp.app.di

import org.koin.core.parameter.DefinitionParameters
import app.ui.settings.filter.list.VehicleFilterViewModel
import org.koin.core.scope.Scope

object VehicleFilterViewModelFactory : (Scope, DefinitionParameters) -> VehicleFilterViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        VehicleFilterViewModel(presenter = scope.get())
}
