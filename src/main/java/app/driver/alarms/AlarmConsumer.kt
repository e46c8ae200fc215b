/*
 * Forwards every ViewEvent this lifecycle Observer receives straight to the DriverAlarmsFragment's
 * onViewEvent, so the fragment handles all events.
 */
package app.driver.alarms

import app.contract.ViewEvent
import eu.melnera.android.dispatcherapp.app.ui.driver.alarms.DriverAlarmsFragment
import androidx.lifecycle.Observer

class AlarmConsumer<T>(
    private val fragment: DriverAlarmsFragment
) : Observer<ViewEvent> {
    override fun onChanged(t: ViewEvent) {
        t?.let { fragment.onViewEvent(it) }
    }
}
