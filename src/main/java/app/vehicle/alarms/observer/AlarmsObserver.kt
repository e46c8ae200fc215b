/*
 * Forwards each ViewEvent that the observed source emits straight to the fragment's onViewEvent,
 * with no filtering or transformation.
 */
package app.vehicle.alarms.observer

import app.contract.ViewEvent
import eu.melnera.android.dispatcherapp.app.ui.vehicle.alarms.VehicleAlarmsFragment
import androidx.lifecycle.Observer

class AlarmsObserver(private val fragment: VehicleAlarmsFragment) : Observer<ViewEvent> {
    override fun onChanged(response: ViewEvent) {
        response?.apply {
            fragment.onViewEvent(response)
        }
    }
}
