/*
 * Pushes each value an Rx stream emits into the view model's alarm count, cast to a nullable Int.
 */
package app.ui.vehicle

import eu.melnera.android.dispatcherapp.app.ui.vehicle.VehicleViewModel

class ViewModelConsumer<T>(val viewModel: VehicleViewModel) : io.reactivex.functions.Consumer<T> {
        override fun accept(integer: T?) {
                viewModel.alarmCount.setValue(integer as Int?)
        }
}
