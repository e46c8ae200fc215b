/*
 * Builds a VehicleListViewModel from three scope lookups, each matched by type: the vehicles
 * presenter, shared preferences and a local data source. It ignores the definition parameters.
 */
package eu.melnera.android.dispatcherapp.app.di

import org.koin.core.parameter.DefinitionParameters
import eu.melnera.android.dispatcherapp.app.ui.vehiclelist.VehicleListViewModel
import org.koin.core.scope.Scope

object VehicleListViewModelFactory : (Scope, DefinitionParameters) -> VehicleListViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        VehicleListViewModel(vehiclesPresenter = scope.get(),
            sharedPreferences = scope.get(),
            localDataSource = scope.get())
}
