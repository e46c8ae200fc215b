/*
 * Error handler for the unseen-messages flag lookup: it logs the throwable's message through
 * Timber and changes no state.
 */
package eu.melnera.android.dispatcherapp.app.ui.messages.vehiclemessages

import app.vehiclemessages.ui.VehicleMessagesViewModel

import timber.log.Timber

class LoadVehicleHasUnseenMessagesErrorCallback(
    private val viewModel: VehicleMessagesViewModel
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.e("Error getting vehicle has unseen messages flag data, ${error.message}")
    }
}
