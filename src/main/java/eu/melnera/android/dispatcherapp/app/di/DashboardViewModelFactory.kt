/*
 * Creates a DashboardViewModel that takes no dependencies, so it reads neither the Koin scope nor
 * the definition parameters.
 */
package eu.melnera.android.dispatcherapp.app.di

import org.koin.core.parameter.DefinitionParameters
import dashboard.main.DashboardViewModel
import org.koin.core.scope.Scope

object DashboardViewModelFactory : (Scope, DefinitionParameters) -> DashboardViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = DashboardViewModel()
}
