/*
 * Shows the data sync's connection state and connection errors to a screen. The init block copies
 * each state from observeConnectionState into state. retryConnection sets CONNECTING and runs
 * start() on the IO dispatcher. It turns two known exception types into LoginError events with
 * localized messages, sends null for any other failure, and then reads the current state once.
 */
package eu.melnera.android.dispatcherapp.app.ui.activity.connection

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.contract.ViewEvent
import app.livedata.ActiveOnlyLiveData
import app.ui.login.result.LoginError
import app.context.ContextHolder
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.MoMoDataSync
import eu.melnera.android.dispatcherapp.networking.exceptions.NoLicensedBusinessFunctionException
import eu.melnera.android.dispatcherapp.networking.exceptions.SessionTokenExpiredException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConnectionViewModel(
    private val dataSync: MoMoDataSync,
    private val connectionFormatter: ContextHolder
) : ViewModel() {

    /**
     * Gets a LoginError for the two recognized start() failures, and null for any other failure.
     */
    val errors = ActiveOnlyLiveData<ViewEvent?>()
    val state = MutableLiveData<MoMoDataSync.State>()

    init {
        // The collection runs until viewModelScope is cancelled, so state follows every later
        // change, including changes that retryConnection did not cause.
        viewModelScope.launch {
            dataSync.observeConnectionState().collect {
                state.value = it
            }
        }
    }

    fun retryConnection() = viewModelScope.launch {
        // This is set on the main thread before start() is moved off it, so the screen shows
        // CONNECTING while the connection attempt runs.
        state.value = MoMoDataSync.State.CONNECTING

        runCatching {
            withContext(Dispatchers.IO) {
                dataSync.start()
            }
        }.onFailure {
            // Each known exception is rebuilt with a message from the context's string resources,
            // so the LoginError carries localized text instead of the original message.
            errors.setValue(when (it) {
                is SessionTokenExpiredException -> LoginError(
                    SessionTokenExpiredException(connectionFormatter.context.getString(R.string.error_session_token_expired))
                )

                is NoLicensedBusinessFunctionException -> LoginError(
                    NoLicensedBusinessFunctionException(connectionFormatter.context.getString(R.string.error_no_licensed_business_function))
                )

                else -> null
            })
        }
        // start() may return early without changing the state: show the state it left.
        state.value = dataSync.observeConnectionState().first()
    }
}
