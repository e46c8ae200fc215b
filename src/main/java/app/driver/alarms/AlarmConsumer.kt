package app.driver.alarms

import app.contract.ViewEvent
import eu.melnera.android.dispatcherapp.app.ui.driver.alarms.DriverAlarmsFragment
import s.q.t_2

class AlarmConsumer<T>(
    private val fragment: DriverAlarmsFragment
) : t_2<ViewEvent> {
    /**
     * A null event is dropped; only non-null events reach the fragment.
     */
    override fun d(t: ViewEvent?) {
        t?.let { fragment.onViewEvent(it) }
    }
}
