/*
 * Builds a DashboardContainerViewModel whose presenter Koin resolves from the scope by the
 * constructor parameter's type, and leaves the definition parameters unused.
 */
package eu.melnera.android.dispatcherapp.app.di

import org.koin.core.parameter.DefinitionParameters
import app.dashboard.DashboardContainerViewModel
import org.koin.core.scope.Scope

object DashboardContainerViewModelFactory : (Scope, DefinitionParameters) -> DashboardContainerViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        DashboardContainerViewModel(presenter = scope.get())
}
