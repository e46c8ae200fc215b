/*
 * Starts message sends and retries through the imported sendMessage and retryMessage functions,
 * each wrapped in JobViewModel's execute. The state has only the Idle value, and the presenter is
 * exposed as internal.
 */
package app.messages.shared

import app.contract.ViewEvent
import app.livedata.ActiveOnlyLiveData
import eu.melnera.android.dispatcherapp.app.ui.messages.shared.presentation.SendMessagePresenter
import eu.melnera.android.dispatcherapp.app.ui.messages.shared.retryMessage
import eu.melnera.android.dispatcherapp.app.ui.messages.shared.sendMessage as sendMessageNow
import eu.melnera.architecture.viewmodel.JobViewModel

/**
 * The import alias sendMessageNow stops the call inside the member sendMessage from resolving to
 * that member itself, which would recurse.
 */
class SendMessageViewModel(
    internal val presenter: SendMessagePresenter
) : JobViewModel<SendMessageViewState>(
    SendMessageViewState.Idle
) {

    val events = ActiveOnlyLiveData<ViewEvent>()

    /**
     * Screens call these; each runs in this view model's scope and reports through events.
     */
    fun sendMessage(messageText: String, targetCars: List<Pair<Int, String>>) = execute { sendMessageNow(messageText, targetCars) }

    /**
     * Unlike sendMessage, a retry is identified only by the Long message id.
     */
    fun retry(messageId: Long) = execute { retryMessage(messageId) }
}
