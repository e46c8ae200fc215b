/*
 * Creates a DriverPersonalViewModel, taking the driver id from the first definition parameter,
 * which callers must pass, and the presenter from the scope.
 */
package eu.melnera.android.dispatcherapp.app.di

import org.koin.core.parameter.DefinitionParameters
import app.driver.personal.DriverPersonalViewModel
import org.koin.core.scope.Scope

object DriverPersonalViewModelFactory : (Scope, DefinitionParameters) -> DriverPersonalViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        DriverPersonalViewModel(driverId = parameters.component1(),
            presenter = scope.get())
}
