package app.vehicle.alarms.observer

import app.contract.ViewEvent
import eu.melnera.android.dispatcherapp.app.ui.vehicle.alarms.VehicleAlarmsFragment
import s.q.t_2

class AlarmsObserver<T>(private val fragment: VehicleAlarmsFragment) : t_2<ViewEvent?> {
    override fun d(response: ViewEvent?) {
        // Null events are dropped; non-null ones go to the fragment.
        response?.apply {
            fragment.onViewEvent(response)
        }
    }
}
