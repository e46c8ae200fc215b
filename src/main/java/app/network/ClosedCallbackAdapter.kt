/*
 * Wraps a Kotlin function as a SignalR OnClosedCallback, forwarding the closing exception, which
 * may be null.
 */
package app.network

import com.microsoft.signalr.OnClosedCallback

class ClosedCallbackAdapter(val callback: ((exception: Exception?) -> Unit)) : OnClosedCallback {
    override fun invoke(exception: Exception?) {
        callback(exception)
    }
}
