package app.vehiclemessages.ui

import io.reactivex.functions.Consumer

/**
 * Adapts a Kotlin lambda to Consumer, and accept forwards each value unchanged.
 */
class ActionConsumer<T>(private val action: (T) -> Unit) : Consumer<T>
{
    override
    fun accept(t: T)
    {
        action(t)
    }
}
