package eu.melnera.android.dispatcherapp.app.di

import b0.b.c.i.a_2
import eu.melnera.android.dispatcherapp.app.ui.vehicle.ways.WaysViewModel
import org.koin.core.scope.Scope

object WaysViewModelFactory : (Scope, a_2) -> WaysViewModel {
    /**
     * carId must be the first value in parameters; presenter and formatter come from the scope.
     */
    override fun invoke(scope: Scope, parameters: a_2): WaysViewModel =
        WaysViewModel(
            carId = parameters.component1(),
            presenter = scope.get(),
            dateTimeFormatter = scope.get()
        )
}
