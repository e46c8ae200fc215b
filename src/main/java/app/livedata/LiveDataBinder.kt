/*
 * Exposes only lifecycle-bound observation of a value, with no way to set it.
 */
package app.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

interface LiveDataBinder<T> {
    fun observe(owner: LifecycleOwner, observer: Observer<T>)
}
