/*
 * Error handler for loading vehicle messages: it logs the failure and clears the view model's
 * isLoading flag.
 */
package eu.melnera.android.dispatcherapp.app.ui.messages.vehiclemessages

import app.vehiclemessages.ui.VehicleMessagesViewModel

import timber.log.Timber

class LoadVehicleMessagesDataErrorCallback(
    private val viewModel: VehicleMessagesViewModel
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.e("Error getting vehicle messages data, ${error.message}")
        // The copy keeps every other state field, so only the loading indication ends.
        viewModel.setState(viewModel.currentState.copy(isLoading = false))
    }
}
