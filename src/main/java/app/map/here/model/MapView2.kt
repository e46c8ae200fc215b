/*
 * Abstraction over a map widget that callers drive through one interface: they register a ready
 * Callback and a MapListener for taps and movement, move the camera with centerOn, animateTo and
 * setZoom, style it with scheme and traffic settings, and manage numbered markers, POIs, selection
 * and routes. getCenter may return null. drawRoutes takes destinations, route polylines and areas
 * as separate coordinate lists.
 */
package app.map.here.model

import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.common.MapScheme

interface MapView2 {
    fun setReadyCallback(callback: Callback)
    fun release()
    fun refresh()
    fun getCenter(): Coordinate?
    val zoom: Double
    fun setZoom(zoom: Double, animate: Boolean)
    fun animateTo(coordinate: Coordinate, animate: Boolean)
    fun setMapScheme(scheme: MapScheme, withBuildings: Boolean, withoutLabels: Boolean)
    fun setTrafficVisible(enabled: Boolean)
    fun reset()
    fun showNumberedMarkers(markers: List<NumberedMarker>)
    fun selectPoi(poi: MapPoi?)
    fun addMarker2(marker: NumberedMarker)
    fun showMarkers(markers: List<NumberedMarker>)
    fun removeMarker2(marker: NumberedMarker)
    fun drawRoutes(destinations: List<Coordinate>, routes: List<List<Coordinate>>, areas: List<List<Coordinate>>)
    fun showPois(items: List<MapPoi>)
    fun setPois(items: List<MapPoi>)
    fun addPois(items: List<MapPoi>)
    fun centerOn(center: Coordinate, animate: Boolean)
    fun clearRoutes()
    fun clearMapObjects()
    fun removeMarkers2(markers: List<NumberedMarker>)
    fun setMapListener(listener: MapListener)
    fun hideSelection()
    fun showMarkerInfo(marker: MapMarkerItem?)
    fun clearSelection()
}
