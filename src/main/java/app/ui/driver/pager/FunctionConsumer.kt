/*
 * Adapts a lambda to a LiveData Observer, passing each value straight through.
 */
package app.ui.driver.pager

import androidx.lifecycle.Observer

class FunctionConsumer<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(t: T) = function(t)
}
