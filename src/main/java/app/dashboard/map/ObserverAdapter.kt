/*
 * Adapts a Kotlin function into a LiveData Observer and calls it with each non-null value.
 */
package app.dashboard.map

import androidx.lifecycle.Observer

class ObserverAdapter<T : Any>(val function: (T) -> Unit) : Observer<T> {

    override fun onChanged(t: T) = function(t)
}
