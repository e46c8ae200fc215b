/*
 * Builds a LoginViewModel, resolving its login presenter from the Koin scope by type and ignoring
 * the definition parameters.
 */
package eu.melnera.android.dispatcherapp.app.di

import org.koin.core.parameter.DefinitionParameters
import app.ui.login.LoginViewModel
import org.koin.core.scope.Scope

object LoginViewModelFactory : (Scope, DefinitionParameters) -> LoginViewModel {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        LoginViewModel(loginPresenter = scope.get())
}
