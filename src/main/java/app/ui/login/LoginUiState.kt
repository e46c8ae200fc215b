/*
 * Sealed login screen states: idle, invalid input with an optional error message per field,
 * success, and logged out.
 */
package app.ui.login

import app.state.base.ViewModelState

sealed class LoginUiState : ViewModelState {

    object Idle : LoginUiState()

    data class InvalidAuthentication(
        val usernameErrorMessage: String?,
        val passwordErrorMessage: String?
    ) : LoginUiState()

    object Success : LoginUiState()

    object LoggedOut : LoginUiState()

}
