/*
 * Acts as the success callback for a driver-details load, logging the update and handing one
 * driver to the view model.
 */
package eu.melnera.android.dispatcherapp.app.ui.driver.quaverel

import app.driver.times.list.QuaveRelViewModel
import app.driving.model.DriverData
import timber.log.Timber

class LoadDriverDetailsCallback(private val viewModel: QuaveRelViewModel) : (List<DriverData>) -> Unit {
    override fun invoke(data: List<DriverData>) {
        Timber.d("Driver details updated")
        // Only the first entry is applied; an empty list is skipped and any extra entries are
        // ignored.
        data.firstOrNull()?.let { driver ->
            viewModel.applyDriver(driver)

        }
    }
}
