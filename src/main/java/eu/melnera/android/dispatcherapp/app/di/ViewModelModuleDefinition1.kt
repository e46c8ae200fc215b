/*
 * Creates an AuthenticationViewModel whose only dependency is a LoginPresenter taken from the
 * scope. No definition parameters are read, so nothing per-screen is passed in.
 */
package eu.melnera.android.dispatcherapp.app.di

import eu.melnera.android.dispatcherapp.app.ui.login.AuthenticationViewModel
import eu.melnera.android.dispatcherapp.app.ui.login.presentation.LoginPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ViewModelModuleDefinition1 {
    val instance: (Scope, DefinitionParameters) -> AuthenticationViewModel =
        { scope, _ ->
            AuthenticationViewModel(
                loginPresenter = scope.get<LoginPresenter>()
            )
        }
}
