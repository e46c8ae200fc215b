/*
 * Adapts a Kotlin function into an RxJava Consumer and passes each accepted value straight to it.
 */
package app.dashboard

import io.reactivex.functions.Consumer

class ConsumerAdapter<T>(val function: (T) -> Unit) :
    Consumer<T> {

    override fun accept(t: T) = function(t)
}
