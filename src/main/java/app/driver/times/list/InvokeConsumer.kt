package app.driver.times.list

import v.a.s.d_2

/**
 * Lets a Kotlin function be passed where d_2 is expected; accept forwards t unchanged, null
 * included.
 */
class InvokeConsumer(
    private val action: Function1<Any?, Unit>
) : d_2<Any?> {
    override fun accept(t: Any?) = action.invoke(t)
}
