package eu.melnera.android.dispatcherapp.app.di

import b0.b.c.i.a_2
import app.driver.personal.DriverPersonalViewModel
import org.koin.core.scope.Scope

object DriverPersonalViewModelFactory : (Scope, a_2) -> DriverPersonalViewModel {
    /**
     * driverId is the first value in parameters, so callers must pass it; the presenter comes from
     * the scope.
     */
    override fun invoke(scope: Scope, parameters: a_2) =
        DriverPersonalViewModel(driverId = parameters.component1(),
            driverPersonalPresenter = scope.get())
}
