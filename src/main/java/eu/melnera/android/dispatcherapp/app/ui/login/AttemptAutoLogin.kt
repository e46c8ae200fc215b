/*
 * Runs a login from stored credentials for LoginViewModel and turns the outcome into UI state and
 * queued view events. It proceeds only when a username and password are saved and the view model
 * is Idle. Validation exceptions put their message in the username or password slot of
 * InvalidAuthentication. Any other failure clears both slots and queues LoginError. Success queues
 * LoginSuccess and then sets LoggedOut.
 */
package eu.melnera.android.dispatcherapp.app.ui.login

import eu.melnera.android.dispatcherapp.app.database.LocalDataSource
import app.ui.login.LoginUiState
import app.ui.login.LoginViewModel
import app.ui.login.result.LoginError
import app.ui.login.result.LoginSuccess
import eu.melnera.android.dispatcherapp.app.ui.login.validation.exception.BadSubuserSchemeException
import eu.melnera.android.dispatcherapp.app.ui.login.validation.exception.InvalidPasswordException
import eu.melnera.android.dispatcherapp.app.ui.login.validation.exception.InvalidUsernameException

suspend fun LoginViewModel.runAutoLogin() {
    val localDataSource: LocalDataSource = loginPresenter.loginInteractor.localDataSource
    // The state leaves Idle right after this check and this code never sets it back, so a repeat
    // call does nothing.
    if (localDataSource.username.isNotEmpty()
        && localDataSource.loginPassword.isNotEmpty()
        && currentState == LoginUiState.Idle
    ) {
        setState(LoginUiState.Success)
        // Anything thrown by the attempt goes to onFailure; onSuccess runs only on a normal
        // return.
        runCatching {
            loginPresenter.attemptAutoLogin()
        }.onFailure { throwable ->
            when(throwable) {
                is InvalidUsernameException -> setState(LoginUiState.InvalidAuthentication(throwable.localizedMessage, ""))
                is InvalidPasswordException -> setState(LoginUiState.InvalidAuthentication("", throwable.localizedMessage))
                is BadSubuserSchemeException -> {
                    // This case also flags the password as empty and reports the message in the
                    // username slot.
                    passwordEmpty.value = true
                    setState(LoginUiState.InvalidAuthentication(throwable.localizedMessage, ""))
                }
                else -> {
                    setState(LoginUiState.InvalidAuthentication("", ""))
                    postQueuedViewEvent(LoginError(throwable))
                }
            }
        }.onSuccess {
            // The success event is queued before the state moves to LoggedOut.
            postQueuedViewEvent(LoginSuccess)
            setState(LoginUiState.LoggedOut)
        }
    }
}
