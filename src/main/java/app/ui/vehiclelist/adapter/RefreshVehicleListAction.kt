/*
 * Logs a debug message and restarts vehicle updates on the given view model each time this Rx
 * Action runs.
 */
package app.ui.vehiclelist.adapter

import eu.melnera.android.dispatcherapp.app.ui.vehiclelist.VehicleListViewModel
import io.reactivex.functions.Action
import timber.log.Timber

class RefreshVehicleListAction(val viewModel: VehicleListViewModel) : Action {

    override fun run() {


        Timber.d("Refresh vehicle list after one minute")
        viewModel.startVehicleUpdates()
    }
}
