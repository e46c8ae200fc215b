/*
 * Passes each emitted list to the view model as updated vehicle details, then starts its
 * selected-vehicle refresh timer, in that order.
 */
package app.vehicle.details.adapter

import eu.melnera.android.dispatcherapp.app.ui.vehicle.details.VehicleDetailsViewModel
import io.reactivex.functions.Consumer

class VehicleListConsumer<T>(
    private val viewModel: VehicleDetailsViewModel
) : Consumer<List<T>> {
    override fun accept(response: List<T>) {
        viewModel.onVehicleDetailsUpdated(response)
        viewModel.onStartSelectedVehicleRefreshTimer()
    }
}
