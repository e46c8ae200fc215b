package app.dashboard.map

import d0.a.Timber
import v.a.s.Consumer

object VehicleUpdateErrorLogger : Consumer<Throwable> {
    /**
     * Errors are only logged; nothing is rethrown or retried here.
     */
    override fun accept(throwable: Throwable) {
        Timber.d.c("Error getting vehicle updates: ${throwable.message}")
    }
}
