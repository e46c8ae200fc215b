/*
 * Single-method callback, registered through MapListener.setRefreshListener, that triggers a
 * refresh.
 */
package app.vehicle.map.listener

interface RefreshListener {
    fun refresh()
}
