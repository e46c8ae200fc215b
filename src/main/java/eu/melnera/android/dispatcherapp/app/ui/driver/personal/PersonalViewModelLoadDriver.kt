/*
 * Handles the result of a driver-details load. The first driver in the list becomes the Loaded
 * state. An empty list leaves the current state as it is, and errors are only logged.
 */
package eu.melnera.android.dispatcherapp.app.ui.driver.personal

import app.driver.model.DriverData
import app.driver.personal.DriverPersonalState
import app.driver.personal.DriverPersonalViewModel

internal fun DriverPersonalViewModel.onDriverLoaded(list: List<DriverData>) {
    timber.log.Timber.d("Driver details updated")
    val firstDriver = list.firstOrNull()
    if (firstDriver != null) {
        setState(DriverPersonalState.Loaded(firstDriver))
    }
}

internal fun DriverPersonalViewModel.onDriversLoadError(error: Throwable) {
    timber.log.Timber.d("Error loading driver data: ${error.message}")
}
