/*
 * Adapts a Kotlin lambda to RxJava's Consumer, so function references can be passed to subscribe.
 */
package app.settings.messagetemplate.list

import io.reactivex.functions.Consumer

class FunctionConsumer<T>(
    private val function: (T) -> Unit,
) : Consumer<T> {
    override fun accept(entry: T) {
        function(entry)
    }
}
