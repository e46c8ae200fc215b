package app.peldatix.ui

import v.a.s.d_2

/**
 * Adapts a Kotlin lambda to d_2, and accept forwards each value unchanged.
 */
class ActionConsumer<T>(private val action: (T) -> Unit) : d_2<T>
{
    override
    fun accept(t: T)
    {
        action(t)
    }
}
