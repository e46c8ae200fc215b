/*
 * Builds a DashboardContainerPresenter for Koin from the DashboardContainerInteractor bound in the
 * requesting scope.
 */
package eu.melnera.android.dispatcherapp.app.di

import dashboard.container.interactor.DashboardContainerInteractor
import dashboard.container.presenter.DashboardContainerPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DashboardContainerPresenterProvider : Function2<Scope, DefinitionParameters, Any> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): Any {
        // Each call creates a new presenter and returns it as Any, so the caller casts it back.
        return DashboardContainerPresenter(scope.get(DashboardContainerInteractor::class, null, null))
    }
}
