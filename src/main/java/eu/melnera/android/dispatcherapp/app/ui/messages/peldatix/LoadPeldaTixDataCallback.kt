package eu.melnera.android.dispatcherapp.app.ui.messages.peldatix

import app.peldatix.ui.PeldaTixViewModel
import app.peldatix.ui.PeldaTixViewState

import d.a.a.a.a.a.i.f.mapping.model.MdtMessageData

class LoadPeldaTixDataCallback(
    private val viewModel: PeldaTixViewModel
) : (List<MdtMessageData>) -> Unit {

    override fun invoke(messages: List<MdtMessageData>) {
        val currentState = viewModel.currentState
        // The whole state is replaced, not merged; an empty list still ends loading.
        viewModel.setState(
            PeldaTixViewState(
                isLoading = false,
                messages = messages,
            )
        )
    }

}
