package app.dashboard.map

import d0.a.Timber
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.MapViewModel
import v.a.s.Action

internal class VehicleUpdatesClosedAction(
    private val viewModel: MapViewModel
) : Action {

    override fun run() {
        // Resets the counter so the next subscription counts updates from zero.
        viewModel.refreshCount = 0
        Timber.d.a("Vehicle updates closed")
    }
}
