/*
 * Receives a loaded list of vehicle messages and writes it to the view model as a fresh view state
 * that is no longer loading, so the list shows it.
 */
package eu.melnera.android.dispatcherapp.app.ui.messages.vehiclemessages

import app.vehiclemessages.ui.VehicleMessagesViewModel
import app.vehiclemessages.ui.VehicleMessagesViewState

import d.a.a.a.a.a.i.f.mapping.model.MdtMessageData

/**
 * Holds only the view model; each call goes straight to setState, so after several calls the last
 * list stays shown.
 */
class LoadVehicleMessagesDataCallback(
    private val viewModel: VehicleMessagesViewModel
) : (List<MdtMessageData>) -> Unit {

    override fun invoke(messages: List<MdtMessageData>) {
        val currentState = viewModel.currentState
        // The whole state is replaced, not merged; an empty list still ends loading.
        viewModel.setState(
            VehicleMessagesViewState(
                isLoading = false,
                messages = messages,
            )
        )
    }

}
