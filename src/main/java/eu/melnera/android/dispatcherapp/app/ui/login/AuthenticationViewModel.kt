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

    internal val mutableState = MutableLiveData<UiState>()
    /**
     * Idle is a single object, so repeated Idle values reach observers only once; each Error is a
     * new instance and always passes through.
     */
    val state: LiveData<UiState> =
        mutableState.distinctUntilChanged()

    init {
        // Observers receive Idle before any action runs.
        mutableState.value = UiState.Idle
    }

    /**
     * Tells the presenter to refuse the authentication.
     */
    fun refuseAuthentication() {
        execute {
            loginPresenter.refuseAuthentication()
            // Return to Idle only after the presenter call has returned.
            mutableState.value = UiState.Idle
        }
    }

    /**
     * Tells the presenter to drop the authentication
     */
    fun dropAuthentication() {
        execute {
            loginPresenter.dropAuthentication()
            mutableState.value = UiState.Idle
        }
    }

    sealed class UiState {
        object Idle : UiState()
        class Error(val message: String?) : UiState()
    }
}
