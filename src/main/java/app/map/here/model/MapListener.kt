/*
 * Callbacks a map view raises for marker, POI and coordinate taps, traffic events and map
 * movement.
 */
package app.map.here.model

import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.common.CommonTrafficEvent

interface MapListener {

    fun onMarkerClicked(marker: MapMarkerItem)

    fun onPoiClicked(poi: MapPoi)

    fun onTrafficEvent(event: CommonTrafficEvent)

    fun onCoordinateClicked(coordinate: Coordinate)

    fun onMapMoved()
}
