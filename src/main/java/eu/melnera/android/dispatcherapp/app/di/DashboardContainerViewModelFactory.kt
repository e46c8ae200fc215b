package eu.melnera.android.dispatcherapp.app.di

import b0.b.c.i.a_2
import app.dashboard.DashboardContainerViewModel
import org.koin.core.scope.Scope

/**
 * The presenter is resolved from the scope by type; parameters are unused here.
 */
object DashboardContainerViewModelFactory : (Scope, a_2) -> DashboardContainerViewModel {
    override fun invoke(scope: Scope, parameters: a_2) =
        DashboardContainerViewModel(presenter = scope.get())
}
