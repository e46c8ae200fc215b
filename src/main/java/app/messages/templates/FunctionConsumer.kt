/*
 * Adapts a Kotlin function to an RxJava Consumer, so function references can be passed to
 * subscribe.
 */
package app.messages.templates

import io.reactivex.functions.Consumer

class FunctionConsumer<T>(
    private val function: (T) -> Unit
) : Consumer<T> {
    override fun accept(value: T) {
        function.invoke(value)
    }
}
