/*
 * Passes each vehicle update to the view model together with the current refreshCount and then
 * increments the count. After a reset, the first update gets 0, the next gets 1, and so on.
 */
package app.dashboard.map

import d.a.a.a.a.a.b.a.mapper.model.VehicleState
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.MapViewModel
import io.reactivex.functions.Consumer

class VehicleUpdateConsumer(private val viewModel: MapViewModel) : Consumer<VehicleState> {

    override fun accept(vehicleState: VehicleState) {
        viewModel.handleSelectedVehicleUpdate(viewModel.refreshCount, vehicleState)
        viewModel.refreshCount += 1
    }
}
