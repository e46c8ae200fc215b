/*
 * Sealed login state with a single case, Loading.
 */
package app.ui.login

import app.state.base.ViewModelState

sealed class LoginState : ViewModelState {

    object Loading : LoginState()

}
