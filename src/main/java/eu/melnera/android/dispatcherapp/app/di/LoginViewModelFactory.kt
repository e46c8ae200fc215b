package eu.melnera.android.dispatcherapp.app.di

import b0.b.c.i.a_2
import app.ui.login.LoginViewModel
import org.koin.core.scope.Scope

/**
 * The presenter comes from the scope by type; parameters are not read.
 */
object LoginViewModelFactory : (Scope, a_2) -> LoginViewModel {
    override fun invoke(scope: Scope, parameters: a_2) =
        LoginViewModel(presenter = scope.get())
}
