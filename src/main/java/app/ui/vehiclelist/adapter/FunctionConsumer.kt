package app.ui.vehiclelist.adapter

import io.reactivex.functions.Consumer

/**
 * Adapts a Kotlin lambda to Consumer; the value, including null, is passed straight to it.
 */
class FunctionConsumer(val function: (Any?) -> Unit) : Consumer<Any?> {

    override fun accept(thrown: Any?) {

        function.invoke(thrown)
    }
}
