package eu.melnera.android.dispatcherapp.app.di

import b0.b.c.i.a_2
import dashboard.main.DashboardViewModel
import org.koin.core.scope.Scope

/**
 * Takes no dependencies, so every call returns a new DashboardViewModel whatever parameters hold.
 */
object DashboardViewModelFactory : (Scope, a_2) -> DashboardViewModel {
    override fun invoke(scope: Scope, parameters: a_2) = DashboardViewModel()
}
