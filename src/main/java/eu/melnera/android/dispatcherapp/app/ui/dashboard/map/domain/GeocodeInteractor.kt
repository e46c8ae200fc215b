/*
 * Turns a search request into a CommonGeocodeResponse by suspending until the map SDK's geocoder
 * calls back through a listener that holds the continuation.
 */
package eu.melnera.android.dispatcherapp.app.ui.dashboard.map.domain

import app.common.android.ui.util.toGeoCoordinate
import app.map.here.actions.GeocodeListener
import app.map.here.actions.ReverseGeocodeListener
import app.map.here.model.CommonGeocodeRequest
import app.map.here.model.CommonGeocodeResponse
import app.map.here.model.Coordinate
import com.here.android.mpa.search.GeocodeRequest
import com.here.android.mpa.search.GeocodeResult
import com.here.android.mpa.search.Location
import com.here.android.mpa.search.ReverseGeocodeRequest
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Looks a search text up with the map's geocoder. A "lat,lon" text, as a long press on the map
 * gives it, is looked up backwards: the address at that point.
 */
class GeocodeInteractor {

    suspend fun getPlaceData(request: CommonGeocodeRequest): CommonGeocodeResponse =
        suspendCancellableCoroutine { continuation ->
            val point = request.query.split(",").mapNotNull { it.trim().toDoubleOrNull() }
                .takeIf { it.size == 2 }?.let { Coordinate(it[0], it[1]) }
            if (point != null) {
                val reverseRequest = ReverseGeocodeRequest(point.toGeoCoordinate())
                reverseRequest.execute(ReverseGeocodeListener<Location>(continuation, reverseRequest, point))
            } else {
                val geocodeRequest = GeocodeRequest(request.query)
                // The search area is set only when the request carries a map area; otherwise the
                // text is geocoded without one.
                request.mapArea?.let { geocodeRequest.setSearchArea(it.coordinate.toGeoCoordinate(), it.radius) }
                geocodeRequest.execute(GeocodeListener<List<GeocodeResult>>(continuation, geocodeRequest, request))
            }
        }
}
