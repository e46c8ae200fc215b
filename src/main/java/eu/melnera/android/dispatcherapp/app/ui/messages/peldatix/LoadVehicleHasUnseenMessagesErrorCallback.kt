package eu.melnera.android.dispatcherapp.app.ui.messages.peldatix

import app.peldatix.ui.PeldaTixViewModel

import timber.log.Timber

class LoadVehicleHasUnseenMessagesErrorCallback(
    private val viewModel: PeldaTixViewModel
) : (Throwable) -> Unit {
    /**
     * Only error.message goes into the text; a null message appears as "null".
     */
    override fun invoke(error: Throwable) {
        Timber.e("Error getting vehicle has unseen messages flag data, ${error.message}")
    }
}
