package app.ui.vehiclelist.adapter

import v.a.s.d_2

/**
 * Adapts a Kotlin lambda to d_2; the value, including null, is passed straight to it.
 */
class FunctionConsumer(val function: (Any?) -> Unit) : d_2<Any> {

    override fun accept(thrown: Any?) {

        function.invoke(thrown)
    }
}
