/*
 * Function object that runs updateVehicleMessagesSeenStatus inside the view model's execute when
 * the unseen-messages flag is true, and does nothing when it is false.
 */
package eu.melnera.android.dispatcherapp.app.ui.messages.vehiclemessages

import app.vehiclemessages.ui.VehicleMessagesViewModel

class LoadVehicleHasUnseenMessagesCallback(
    private val viewModel: VehicleMessagesViewModel
) : (Boolean) -> Unit {
    override fun invoke(hasUnseenMessages: Boolean) {
        if (hasUnseenMessages) {
            viewModel.execute {
                // Mark the vehicle's messages as seen
                updateVehicleMessagesSeenStatus(viewModel)
            }
        }
    }

}
