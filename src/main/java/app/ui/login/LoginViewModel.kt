package app.ui.login

import androidx.lifecycle.MutableLiveData
import eu.melnera.android.dispatcherapp.app.ui.login.presentation.LoginPresenter
import eu.melnera.android.dispatcherapp.app.ui.login.runAutoLogin
import eu.melnera.android.dispatcherapp.app.ui.login.runLogin
import eu.melnera.architecture.viewmodel.JobViewModel

class LoginViewModel(
    val loginPresenter: LoginPresenter
) : JobViewModel<LoginUiState>(LoginUiState.Idle) {

    /**
     * Initial values come from saved preferences.
     */
    @JvmField val username = MutableLiveData<String>()
    @JvmField val password = MutableLiveData<String>()
    @JvmField val rememberUser = MutableLiveData<Boolean>()

    @JvmField val passwordEmpty = MutableLiveData<Boolean>()

    init {
        username.setValue(loginPresenter.loginInteractor.localDataSource.username)
        password.setValue(loginPresenter.loginInteractor.localDataSource.loginPassword)
        // Remembering the user is on unless it was switched off
        rememberUser.setValue(
            loginPresenter.loginInteractor.localDataSource.preferences.getBoolean("REMEMBER_USER", true)
        )
        passwordEmpty.setValue(loginPresenter.loginInteractor.localDataSource.username.isEmpty())

        // Attempt to log in automatically
        execute {
            runAutoLogin()
        }
    }

    /**
     * The login button: validates the fields, then signs in (the body is [runLogin]).
     */
    fun attemptLogin() = executeTask { runLogin() }

}
