package app.ui.driver.pager

import s.q.t_2

class FunctionConsumer<T>(private val function: (T) -> Unit) : t_2 {
    /**
     * The cast is unchecked, so a wrongly typed value fails only inside function.
     */
    @Suppress("unchecked_cast")
    override fun d(t: Any?) = function(t as T)
}
