/*
 * Error handler for vehicle updates. It logs the throwable's message and does nothing else.
 */
package app.dashboard.map

import timber.log.Timber
import io.reactivex.functions.Consumer

object VehicleUpdateErrorLogger : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Timber.e("Error getting vehicle updates: ${throwable.message}")
    }
}
