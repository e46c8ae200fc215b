package app.ui.driver.pager

import androidx.lifecycle.Observer

class FunctionConsumer<T>(private val function: (T) -> Unit) : Observer<T> {
    /**
     * The cast is unchecked, so a wrongly typed value fails only inside function.
     */
    @Suppress("unchecked_cast")
    override fun onChanged(t: T) = function(t as T)
}
