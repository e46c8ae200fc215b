/*
 * Acts as the failure callback for a driver-details load: it logs the error message and switches
 * the view model to the Empty state with the tachograph icon and the empty driver-times label.
 */
package eu.melnera.android.dispatcherapp.app.ui.driver.quaverel

import app.driver.times.list.QuaveRelState
import app.driver.times.list.QuaveRelViewModel
import eu.melnera.android.dispatcherapp.R
import timber.log.Timber

class LoadDriverDetailsErrorCallback(private val viewModel: QuaveRelViewModel) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Timber.d("Error loading driver data: ${throwable.message}")
        viewModel.setState(QuaveRelState.Empty(R.drawable.ic_tachograph, R.string.driver_times_empty))

    }
}
