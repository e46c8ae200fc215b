package app.dashboard.map

import d0.a.Timber
import v.a.s.Consumer

/**
 * Errors are only logged, and nothing here retries the ended stream.
 */
internal object PoiUpdateErrorLogger : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Timber.d.c("Error getting poi updates: ${throwable.message}")
    }
}
