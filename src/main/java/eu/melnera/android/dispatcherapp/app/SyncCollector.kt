package eu.melnera.android.dispatcherapp.app

import y.a.c2.b
import y.a.c2.c

class SyncCollector(
    val channel: b,
    val block: suspend (Any) -> Unit
) : c {
    /**
     * Returns only after block has finished with this value.
     */
    override suspend fun d(value: Any) {
        // call the actual block
        block(value)
    }
}
