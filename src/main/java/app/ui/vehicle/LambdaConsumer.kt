/*
 * Adapts a plain lambda into a LiveData observer, forwarding each value.
 */
package app.ui.vehicle

import androidx.lifecycle.Observer

class LambdaConsumer(val function: (Any?) -> Unit) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        function(t)
    }
}
