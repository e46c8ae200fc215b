/*
 * Shows the alarms of one driver inside a parent driver screen. The view model comes from Koin
 * under a named qualifier, with the driver id from the fragment arguments as its parameter. After
 * the view is created, the parent's event bus is observed through an AlarmConsumer built around
 * this fragment, and a navigation event reloads the alarms with a new filter.
 */
package eu.melnera.android.dispatcherapp.app.ui.driver.alarms

import android.os.Bundle
import android.view.View
import d.a.a.a.a.alarm.AlarmNavigationEvent
import app.alarm.ui.AlarmsViewModel
import app.driver.alarms.AlarmConsumer
import app.contract.ViewEvent
import eu.melnera.android.dispatcherapp.app.ui.alarms.AlarmsFragment
import eu.melnera.android.dispatcherapp.app.ui.alarms.presentation.entity.AlarmFilter
import eu.melnera.android.dispatcherapp.app.ui.driver.DriverViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import eu.melnera.android.dispatcherapp.app.util.propertydelegate.fragmentArgument

/**
 * Alarms screen of a single driver.
 */
class DriverAlarmsFragment : AlarmsFragment() {

    /**
     * Read from the fragment arguments under "driver_id_key" and passed as the Koin parameter in
     * createViewModel.
     */
    private val driverId: Int by fragmentArgument("driver_id_key")
    /**
     * Shared with the parent fragment; requireParentFragment throws if this fragment is not nested
     * in another fragment.
     */
    private val parentViewModel: DriverViewModel by sharedViewModel(
            from = { requireParentFragment() }
    )

    override fun onViewEvent(event: ViewEvent) {
        when (event) {
            is AlarmNavigationEvent -> (viewModel as AlarmsViewModel).run {
                // The filter is stored on the view model before loading and always uses type
                // TACHO, whatever the event's name.
                filter = AlarmFilter(event.name, event.nameFormatted, AlarmFilter.Type.TACHO)
                loadAlarms(vehicleId, filter)
            }
        }
    }

    override fun createViewModel(): AlarmsViewModel {
        return getViewModel<AlarmsViewModel>(named("driver_alarm_view_model")) {
            parametersOf(driverId)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the observer lives only as long as this view.
        parentViewModel.eventBus.observe(viewLifecycleOwner, AlarmConsumer<ViewEvent>(this))
    }

    override fun onViewDestroyed() {
        // Intentionally empty.
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
