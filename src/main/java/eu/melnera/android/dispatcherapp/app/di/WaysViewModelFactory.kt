/*
 * Creates a WaysViewModel for one car: the car id comes from the first definition parameter, which
 * callers must pass, while the presenter and time formatter come from the scope.
 */
package eu.melnera.android.dispatcherapp.app.di

import org.koin.core.parameter.DefinitionParameters
import eu.melnera.android.dispatcherapp.app.ui.vehicle.ways.WaysViewModel
import org.koin.core.scope.Scope

object WaysViewModelFactory : (Scope, DefinitionParameters) -> WaysViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): WaysViewModel =
        WaysViewModel(
            carId = parameters.component1(),
            waysPresenter = scope.get(),
            timeFormatter = scope.get()
        )
}
