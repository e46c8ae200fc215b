/*
 * Builds a QuaveRelViewModel from a driver id, taken as the first definition parameter that
 * callers must pass, and a presenter taken from the scope.
 */
package eu.melnera.android.dispatcherapp.app.di

import org.koin.core.parameter.DefinitionParameters
import app.driver.times.list.QuaveRelViewModel
import org.koin.core.scope.Scope

object QuaveRelViewModelFactory : (Scope, DefinitionParameters) -> QuaveRelViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        QuaveRelViewModel(driverId = parameters.component1(),
            presenter = scope.get())
}
