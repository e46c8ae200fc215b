package app.ui.vehiclelist.adapter

import eu.melnera.android.dispatcherapp.app.ui.vehiclelist.VehicleListViewModel
import v.a.s.a_2

class RefreshVehicleListAction(val viewModel: VehicleListViewModel) : a_2 {

    /**
     * Only logs and restarts updates; the delay is set by whoever schedules it.
     */
    override fun run() {


        d0.a.a_2.d.a("Refresh vehicle list after one minute")
        viewModel.startVehicleUpdates()
    }
}
