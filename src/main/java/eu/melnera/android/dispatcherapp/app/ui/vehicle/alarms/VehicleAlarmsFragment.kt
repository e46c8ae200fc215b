/*
 * Shows the alarms of one vehicle by reusing the generic alarms screen. Its alarms view model is
 * built through Koin from the vehicle id in the fragment arguments. Events on the parent's shared
 * vehicle view model reach onViewEvent through an AlarmsObserver.
 */
package eu.melnera.android.dispatcherapp.app.ui.vehicle.alarms

import android.os.Bundle
import android.view.View
import d.a.a.a.a.alarm.AlarmNavigationEvent
import app.alarm.ui.AlarmsViewModel
import app.vehicle.alarms.observer.AlarmsObserver
import app.contract.ViewEvent
import eu.melnera.android.dispatcherapp.app.ui.alarms.AlarmsFragment
import eu.melnera.android.dispatcherapp.app.ui.alarms.presentation.entity.AlarmFilter
import eu.melnera.android.dispatcherapp.app.ui.vehicle.VehicleViewModel
import eu.melnera.architecture.viewmodel.BaseViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import eu.melnera.android.dispatcherapp.app.util.propertydelegate.fragmentArgument

/**
 * A special instance of [AlarmsFragment] where alarms are just related with one specific car.
 */
class VehicleAlarmsFragment : AlarmsFragment() {

    /**
     * Read from the fragment arguments under this key, and passed to Koin when the alarms view
     * model is created.
     */
    private val vehicleId by fragmentArgument<Int>("vehicle_id_key")
    /**
     * Resolved in the parent fragment's scope, so this fragment shares the vehicle screen's
     * instance and its event bus.
     */
    private val vehicleViewModel by sharedViewModel<VehicleViewModel>(from = { requireParentFragment() })
    private val alarmsViewModel get() = viewModel as AlarmsViewModel

    override fun onViewEvent(event: ViewEvent) {
        // Only AlarmNavigationEvent is handled, and any other event is ignored.
        when (event) {
            is AlarmNavigationEvent -> {
                val filter = AlarmFilter(event.name, event.nameFormatted, AlarmFilter.Type.SENSOR)
                alarmsViewModel.filter = filter
                // The filter is stored on the view model before the reload, and the vehicle id is
                // read from the view model rather than from the fragment argument.
                alarmsViewModel.loadAlarms(vehicleId = alarmsViewModel.vehicleId, filter = filter)
            }
        }
    }

    override fun createViewModel(): AlarmsViewModel {
        return getViewModel<AlarmsViewModel>(
            qualifier = named("vehicle_alarm_view_model"),
            parameters = { parametersOf(vehicleId) }
        )
    }

    override fun onViewDestroyed() {
        // Empty implementation
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so observation stops when the view is destroyed and starts
        // again with each new view.
        vehicleViewModel.eventBus.observe(viewLifecycleOwner, AlarmsObserver(this))
    }
}
