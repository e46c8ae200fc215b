package eu.melnera.android.dispatcherapp.app.ui.messages.peldatix

import app.peldatix.ui.PeldaTixViewModel

class LoadVehicleHasUnseenMessagesCallback(
    private val viewModel: PeldaTixViewModel
) : (Boolean) -> Unit {
    override fun invoke(hasUnseenMessages: Boolean) {
        // Only a true flag starts the seen-status update; false leaves messages untouched.
        if (hasUnseenMessages) {
            viewModel.execute {
                // Mark the vehicle's messages as seen
                updatePeldaTixSeenStatus(viewModel)
            }
        }
    }

}
