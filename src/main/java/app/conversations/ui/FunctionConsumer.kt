package app.conversations.ui

import v.a.s.d_2

/**
 * Wraps a Kotlin lambda so it can be passed wherever d_2 is expected.
 */
class FunctionConsumer(val callback: (Any?) -> Unit) : d_2 <Any?> {
    /**
     * Every value, null included, goes to the callback unchanged.
     */
    override fun accept(t: Any?) {
        return callback(t)
    }
}
