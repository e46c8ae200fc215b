package app.driver.list

import v.a.s.d_2

/**
 * Adapts a lambda to d_2, forwarding every accepted value unchanged.
 */
class ActionConsumer(private val action: (Any) -> Unit) : d_2<Any> {
    override fun accept(o: Any) {
        action.invoke(o)
    }
}
