package app.messages.shared

import app.contract.ViewEvent
import app.livedata.ActiveOnlyLiveData
import eu.melnera.android.dispatcherapp.app.ui.messages.shared.presentation.SendMessagePresenter
import eu.melnera.architecture.viewmodel.JobViewModel

/**
 * Starts in Idle, the only state SendMessageViewState defines.
 */
class SendMessageViewModel(
    private val sendMessagePresenter: SendMessagePresenter
) : JobViewModel<SendMessageViewState>(
    SendMessageViewState.Idle
) {

    val events = ActiveOnlyLiveData<ViewEvent>()
}
