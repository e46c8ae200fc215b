/*
 * Resets the view model's refreshCount to 0, so that VehicleUpdateConsumer's next update gets
 * count 0, and then logs.
 */
package app.dashboard.map

import timber.log.Timber
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.MapViewModel
import io.reactivex.functions.Action

internal class VehicleUpdatesClosedAction(
    private val viewModel: MapViewModel
) : Action {

    override fun run() {
        viewModel.refreshCount = 0
        Timber.d("Vehicle updates closed")
    }
}
