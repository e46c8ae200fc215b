/*
 * Argument-free completion hook; MapView2.setReadyCallback takes one to signal readiness.
 */
package app.map.here.model

interface Callback {
    fun onCompleted()
}
