package app.driver.times.list

import io.reactivex.functions.Consumer

/**
 * Lets a Kotlin function be passed where a Consumer is expected; accept forwards t unchanged, null
 * included.
 */
class InvokeConsumer(
    private val action: Function1<Any?, Unit>
) : Consumer<Any?> {
    override fun accept(t: Any?) = action.invoke(t)
}
