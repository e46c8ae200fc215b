/*
 * Creates a DashboardContainerInteractor, resolving its one positional constructor argument from
 * the Koin scope by that parameter's declared type.
 */
package eu.melnera.android.dispatcherapp.app.di

import dashboard.container.interactor.DashboardContainerInteractor

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object DashboardContainerInteractorDefinition : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(receiver: Scope, it: DefinitionParameters): Any =
        DashboardContainerInteractor(receiver.get())
}
