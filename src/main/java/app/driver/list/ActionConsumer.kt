package app.driver.list

import io.reactivex.functions.Consumer

/**
 * Adapts a lambda to Consumer, forwarding every accepted value unchanged.
 */
class ActionConsumer(private val action: (Any) -> Unit) : Consumer<Any> {
    override fun accept(o: Any) {
        action.invoke(o)
    }
}
