package eu.melnera.android.dispatcherapp.app.ui.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import app.ui.login.LoginState
import eu.melnera.android.dispatcherapp.app.ui.login.presentation.LoginPresenter
import eu.melnera.architecture.viewmodel.JobViewModel

/**
 * Used to implement business logic for refusing and dropping authentications.
 *
 * The ViewModel is scoped in the activity, meaning it's shared among the fragments in the activity.
 */
class AuthenticationViewModel(
    private val loginPresenter: LoginPresenter
) : JobViewModel<LoginState>(LoginState.Loading) {

    internal val mutableState = MutableLiveData<AuthenticationState>()
    /**
     * Unauthenticated is a single object, so repeated Unauthenticated values reach observers only
     * once; each Authenticated is a new instance and always passes through.
     */
    val authenticationState: LiveData<AuthenticationState> =
        mutableState.distinctUntilChanged()

    init {
        // Observers receive Unauthenticated before any action runs.
        mutableState.value = AuthenticationState.Unauthenticated
    }

    /**
     * Tells the presenter to refuse the authentication.
     */
    fun refuseAuthentication() {
        execute {
            loginPresenter.refuseAuthentication()
            // Return to Unauthenticated only after the presenter call has returned.
            mutableState.value = AuthenticationState.Unauthenticated
        }
    }

    /**
     * Tells the presenter to drop the authentication
     */
    fun dropAuthentication() {
        execute {
            loginPresenter.dropAuthentication()
            mutableState.value = AuthenticationState.Unauthenticated
        }
    }

    /**
     * Ends the session from a screen that found it expired; the same as [dropAuthentication].
     */
    fun logout() = dropAuthentication()

    fun endSession() = dropAuthentication()

    sealed class AuthenticationState {
        object Unauthenticated : AuthenticationState()
        class Authenticated(val username: String?) : AuthenticationState()
    }
}
