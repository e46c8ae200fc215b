package app.ui.vehicle

import s.q.t_2

/**
 * Passes every value given to d to function unchanged, null included.
 */
class LambdaConsumer(val function: (Any?) -> Unit) : t_2 {

    override fun d(t: Any?) {
        function(t)
    }
}
