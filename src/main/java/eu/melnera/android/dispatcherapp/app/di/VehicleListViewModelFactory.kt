package eu.melnera.android.dispatcherapp.app.di

import b0.b.c.i.a_2
import eu.melnera.android.dispatcherapp.app.ui.vehiclelist.VehicleListViewModel
import org.koin.core.scope.Scope

/**
 * All three dependencies resolve from the scope by type; a missing definition fails resolution
 * here.
 */
object VehicleListViewModelFactory : (Scope, a_2) -> VehicleListViewModel {
    override fun invoke(scope: Scope, parameters: a_2) =
        VehicleListViewModel(vehicleListRepository = scope.get(),
            sharedPreferences = scope.get(),
            localDataSource = scope.get())
}
