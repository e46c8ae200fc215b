package eu.melnera.android.dispatcherapp.app.ui.messages.peldatix

import d0.a.a_2

class LoadVehicleHasUnseenMessagesErrorCallback(
    private val viewModel: PeldaTixViewModel
) : (Throwable) -> Unit {
    /**
     * Only error.message goes into the text; a null message appears as "null".
     */
    override fun invoke(error: Throwable) {
        a_2.d.c("Error getting vehicle has unseen messages flag data, ${error.message}")
    }
}
