package eu.melnera.android.dispatcherapp.app.di

import b0.b.c.i.a_2
import app.driver.times.list.QuaveRelViewModel
import org.koin.core.scope.Scope

object QuaveRelViewModelFactory : (Scope, a_2) -> QuaveRelViewModel {
    /**
     * driverId is the first value in parameters, so callers must pass it; the presenter comes from
     * the scope.
     */
    override fun invoke(scope: Scope, parameters: a_2) =
        QuaveRelViewModel(driverId = parameters.component1(),
            quaveRelPresenter = scope.get())
}
