package app.ui.util

import kotlinx.coroutines.delay
import timber.log.Timber

/**
 * Runs [block] up to [times] times, waiting between attempts (the wait doubles from
 * [initialDelay] up to [maxDelay]). The last attempt's failure reaches the caller.
 */
suspend fun <T> retry(
    times: Int,
    initialDelay: Long = 100,
    maxDelay: Long = 1000,
    factor: Double = 2.0,
    block: suspend () -> T
): T {
    var currentDelay = initialDelay
    repeat(times - 1) {
        try {
            return block()
        } catch (e: Exception) {
            Timber.d(e, "Attempt ${it + 1} of $times failed")
        }
        delay(currentDelay)
        currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
    }
    return block()
}
