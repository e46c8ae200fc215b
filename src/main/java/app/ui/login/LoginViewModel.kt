package app.ui.login

import eu.melnera.android.dispatcherapp.app.ui.login.presentation.LoginPresenter
import eu.melnera.architecture.viewmodel.JobViewModel
import s.q.s_2

class LoginViewModel(
    private val loginPresenter: LoginPresenter
) : JobViewModel<LoginUiState>(LoginUiState.Idle) {

    /**
     * Initial values come from saved preferences.
     */
    val username = s_2<String>()
    val password = s_2<String>()
    val rememberUser = s_2<Boolean>()

    val passwordEmpty = s_2<Boolean>()

    init {
        username.k(loginPresenter.loginInteractor.preferences.getUsername())
        password.k(loginPresenter.loginInteractor.preferences.getPassword())
        // Remembering the user is on unless it was switched off
        rememberUser.k(
            loginPresenter.loginInteractor.preferences.sharedPreferences.getBoolean("REMEMBER_USER", true)
        )
        passwordEmpty.k(loginPresenter.loginInteractor.preferences.getUsername().isEmpty())

        // Attempt to log in automatically
        execute {
        }
    }

}
