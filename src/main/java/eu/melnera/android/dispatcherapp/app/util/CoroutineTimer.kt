/*
 * Produces a channel that emits Unit once after initialDelay, then again each time delay
 * milliseconds have passed since the last tick was handed over.
 */
package eu.melnera.android.dispatcherapp.app.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.delay

fun CoroutineScope.timer(delay: Long, initialDelay: Long): ReceiveChannel<Unit> = produce {
    // Negative values fail inside the producer coroutine, not at the call site.
    require(delay >= 0) {(
            "Expected non-negative delay, but has $delay ms"
    )}
    require(initialDelay >= 0) {(
            "Expected non-negative initial delay, but has $initialDelay ms"
    )}

    var shouldStop = false

    delay(initialDelay)
    while(true) {
        if(shouldStop) {
            awaitClose { shouldStop = true }
            break
        }

        // By default produce uses a rendezvous channel, so send waits for a receiver. A slow
        // consumer stretches the period instead of queuing ticks.
        send(Unit)
        delay(delay)
    }
}
