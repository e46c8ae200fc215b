/*
 * Logs that vehicle updates started. The Subscription it receives is not used.
 */
package app.dashboard.map

import org.reactivestreams.Subscription
import timber.log.Timber
import io.reactivex.functions.Consumer

internal object VehicleUpdatesStartedLogger : Consumer<Subscription> {
    override fun accept(t: Subscription?) {
        Timber.d("Vehicle updates started")
    }
}
