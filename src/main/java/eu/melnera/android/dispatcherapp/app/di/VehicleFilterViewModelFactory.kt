package eu.melnera.android.dispatcherapp.app.di

import b0.b.c.i.a_2
import app.ui.settings.filter.list.VehicleFilterViewModel
import org.koin.core.scope.Scope

/**
 * Only the presenter is injected; parameters are not consulted.
 */
object VehicleFilterViewModelFactory : (Scope, a_2) -> VehicleFilterViewModel {
    override fun invoke(scope: Scope, parameters: a_2) =
        VehicleFilterViewModel(presenter = scope.get())
}
