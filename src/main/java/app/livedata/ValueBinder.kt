/*
 * Extends LiveDataBinder so the holder of a value can also replace it.
 */
package app.livedata

interface ValueBinder<T>: LiveDataBinder<T> {
    fun setValue(value: T)
}
