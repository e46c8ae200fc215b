/*
 * Error handler for the selected-POI subscription. It only logs the message, and the stream has
 * ended by then.
 */
package app.dashboard.map

import timber.log.Timber
import io.reactivex.functions.Consumer

internal object PoiUpdateErrorLogger : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        Timber.e("Error getting poi updates: ${throwable.message}")
    }
}
