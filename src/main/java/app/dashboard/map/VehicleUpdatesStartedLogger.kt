package app.dashboard.map

import b0.c.Subscription
import d0.a.Timber
import v.a.s.Consumer

internal object VehicleUpdatesStartedLogger : Consumer<Subscription> {
    /**
     * The subscription itself is ignored; the call only logs the start.
     */
    override fun accept(t: Subscription?) {
        Timber.d.a("Vehicle updates started")
    }
}
