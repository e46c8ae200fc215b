/*
 * Wraps a suspend block as a FlowCollector, so every value emitted into it is handed to that
 * block.
 */
package eu.melnera.android.dispatcherapp.app

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SyncCollector(
    val channel: Flow<*>,
    val block: suspend (Any) -> Unit
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // call the actual block
        block(value)
    }
}
