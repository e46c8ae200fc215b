/*
 * Runs an interactive login with the username, password and remember flag held by the view model.
 * It first stores REMEMBER_USER as true, which AuthenticationInteractor later reads. The username
 * is lowercased and the presenter call runs on the IO dispatcher. Failures and success map to
 * state and events in the same way as runAutoLogin.
 */
package eu.melnera.android.dispatcherapp.app.ui.login

import app.ui.login.LoginUiState
import app.ui.login.LoginViewModel
import app.ui.login.result.LoginError
import app.ui.login.result.LoginSuccess
import eu.melnera.android.dispatcherapp.app.ui.login.validation.exception.BadSubuserSchemeException
import eu.melnera.android.dispatcherapp.app.ui.login.validation.exception.InvalidPasswordException
import eu.melnera.android.dispatcherapp.app.ui.login.validation.exception.InvalidUsernameException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LoginViewModel.runLogin() {
    // The flag is set to true no matter what rememberUser holds. Apply writes to disk
    // asynchronously, while later reads in memory already see the new value.
    val editor = loginPresenter.loginInteractor.localDataSource.preferences.edit()
    editor.putBoolean("REMEMBER_USER", true)
    editor.apply()
    setState(LoginUiState.Success)
    runCatching {
        // Lowercasing uses the default locale, so "User@Mail" becomes "user@mail". A null value
        // stays null through the safe call.
        val emailInput = username.value?.lowercase(Locale.getDefault())
        val passwordInput = password.value
        // All inputs are read before the switch to the IO dispatcher.
        val rememberUserValue = rememberUser.value
        // Exceptions thrown on IO come back here and reach onFailure.
        withContext(Dispatchers.IO) {
            loginPresenter.attemptLogin(emailInput, passwordInput, rememberUserValue)
        }
    }.onFailure { throwable ->
        when(throwable) {
            is InvalidUsernameException -> setState(LoginUiState.InvalidAuthentication(throwable.localizedMessage, ""))
            is InvalidPasswordException -> setState(LoginUiState.InvalidAuthentication("", throwable.localizedMessage))
            is BadSubuserSchemeException -> {
                passwordEmpty.value = true
                setState(LoginUiState.InvalidAuthentication(throwable.localizedMessage, ""))
            }
            else -> {
                setState(LoginUiState.InvalidAuthentication("", ""))
                postQueuedViewEvent(LoginError(throwable))
            }
        }
    }.onSuccess {
        postQueuedViewEvent(LoginSuccess)
        setState(LoginUiState.LoggedOut)
    }
}
