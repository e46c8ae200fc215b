/*
 * Builds the LoginPresenter for Koin from four dependencies resolved from the scope, one for each
 * constructor argument in order.
 */
package eu.melnera.android.dispatcherapp.app.di

import eu.melnera.android.dispatcherapp.app.ui.login.presentation.LoginPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object PresentersModuleDefinition1 : Function2<Scope, DefinitionParameters, LoginPresenter> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): LoginPresenter {
        // If any of the four argument types has no Koin definition, creating the presenter fails.
        return LoginPresenter(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
