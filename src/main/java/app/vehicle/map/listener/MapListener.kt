/*
 * Contract a map view implements so callers can push route and station data, drive zoom, scheme
 * and selection changes, and register a RefreshListener to be called back.
 */
package app.vehicle.map.listener

import app.map.here.model.Coordinate
import app.map.here.model.TextMarker
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.common.MapScheme

interface MapListener {
    fun setRoutes(routes: List<List<Coordinate>>)
    fun onZoomChanged(delta: Double, animate: Boolean)
    fun onSchemeChanged(scheme: MapScheme, animate: Boolean, updatePrefs: Boolean)
    fun onStationSelected(coordinate: Coordinate, animate: Boolean)
    fun setStations(markers: List<TextMarker>)
    fun setRefreshListener(listener: RefreshListener)
}
