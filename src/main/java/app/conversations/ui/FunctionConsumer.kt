package app.conversations.ui

import io.reactivex.functions.Consumer

/**
 * Wraps a Kotlin lambda so it can be passed wherever a Consumer is expected.
 */
class FunctionConsumer(val callback: (Any?) -> Unit) : Consumer<Any?> {
    /**
     * Every value, null included, goes to the callback unchanged.
     */
    override fun accept(t: Any?) {
        return callback(t)
    }
}
