/*
 * Adapts a Kotlin function to an RxJava Consumer and discards the function's result.
 */
package app.vehicle.details.adapter

import io.reactivex.functions.Consumer

class FunctionConsumer<T, R>(private val function: (p1: T) -> R) : Consumer<T> {
    override fun accept(response: T) {
        function(response)
    }
}
