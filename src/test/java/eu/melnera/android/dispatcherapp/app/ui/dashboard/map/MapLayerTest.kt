/*
 * Tests the map layer apart from the app. GeocodeInteractor is exercised for forward search,
 * reverse search from a coordinate string, and failure on an unknown place. HereMapsFragment,
 * hosted in a bare FragmentActivity, is exercised for markers, scheme choices and tracking lines.
 * Each fragment test adds the fragment with commitNow, sets a ready callback and idles the main
 * looper once, so the map is ready before any call is made on it.
 */
package eu.melnera.android.dispatcherapp.app.ui.dashboard.map

import app.map.here.model.CommonGeocodeRequest
import app.map.here.model.Coordinate
import app.map.here.model.MapArea
import app.map.here.model.NumberedMarker
import com.here.android.mpa.mapping.Map as HereMap
import com.here.android.mpa.mapping.MapPolyline
import eu.melnera.android.dispatcherapp.HostRunner
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.common.MapScheme
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.domain.GeocodeInteractor
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.here.HereMapsFragment
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.here.exceptions.SearchQueryNotFoundException
import androidx.fragment.app.FragmentActivity
import app.map.here.model.Callback
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

@RunWith(HostRunner::class)
class MapLayerTest {

    /** Search: a known place is found, a long-press "lat,lon" gets the address, an unknown one fails. */
    @Test
    fun searchFindsKnownPlacesAndRefusesUnknownOnes() = runBlocking {
        val geocoder = GeocodeInteractor()
        val found = geocoder.getPlaceData(CommonGeocodeRequest("Szeged", MapArea(Coordinate(47.5, 19.0), 50000)))
        assertTrue(found.address.startsWith("Szeged"))
        // Tolerance of 0.01 degrees.
        assertEquals(46.253, found.coordinate.latitude, 0.01)

        // A coordinate turned into a text with toFormattedString, with no area, must come back as
        // the address at that spot.
        val reverse = geocoder.getPlaceData(CommonGeocodeRequest(Coordinate(47.50, 19.05).toFormattedString(), null))
        assertTrue(reverse.address.startsWith("Budapest"))

        // runCatching keeps the thrown exception so its type can be checked. A success would give
        // null and fail the check.
        val failure = runCatching { geocoder.getPlaceData(CommonGeocodeRequest("Atlantis", null)) }.exceptionOrNull()
        assertTrue(failure is SearchQueryNotFoundException)
    }

    /** Map: markers are added, moved and removed; the scheme menu's choices reach the map. */
    @Test
    fun mapShowsMarkersAndScheme() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = HereMapsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        var ready = false
        fragment.setReadyCallback(object : Callback { override fun onCompleted() { ready = true } })
        // A single idle of the main looper must be enough for the callback to run.
        ShadowLooper.idleMainLooper()
        assertTrue(ready)
        fragment.setTrafficVisible(false)
        // Id 7 is the key that labeledMarkers is read with below.
        val marker = NumberedMarker(7, 1, Coordinate(47.5, 19.0), "ABC-123")
        fragment.showMarkers(listOf(marker))
        // showMarkers puts the marker straight on the map as its only map object.
        assertEquals(1, fragment.map.mapObjects.size)
        fragment.removeMarkers2(listOf(NumberedMarker(7, 1, Coordinate(46.0, 18.0), "ABC-123")))
        // After removeMarkers2 with the same id and a new coordinate, the entry under id 7 is
        // checked at the new latitude, 46.0.
        assertEquals(46.0, fragment.labeledMarkers[7]!!.first.coordinate.latitude, 0.0001)
        fragment.showNumberedMarkers(listOf(marker))
        // After showNumberedMarkers no map objects remain on the map.
        assertEquals(0, fragment.map.mapObjects.size)

        fragment.setMapScheme(MapScheme.SATELLITE, true, true)
        // Satellite with traffic on gives the hybrid traffic scheme, with traffic info and truck
        // restrictions visible as well.
        assertEquals("hybrid.traffic.day", fragment.map.mapScheme)
        assertTrue(fragment.map.isTrafficInfoVisible)
        assertTrue(fragment.map.fleetFeaturesVisible.contains(HereMap.FleetFeature.TRUCK_RESTRICTIONS))
    }

    /** Tracking line: a shorter route after a longer one replaces its closed segments instead of failing. */
    @Test
    fun shorterRouteReplacesTheClosedSegmentsOfTheLongerOne() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = HereMapsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.setReadyCallback(object : Callback { override fun onCompleted() {} })
        ShadowLooper.idleMainLooper()
        // Each segment has two points, starting at the given latitude and ending 0.01 degrees
        // further.
        val segment = { lat: Double -> listOf(Coordinate(lat, 19.0), Coordinate(lat + 0.01, 19.01)) }
        fragment.drawRoutes(emptyList(), listOf(segment(47.0), segment(47.1), segment(47.2)), emptyList())
        // Three segments in the second list give three polylines.
        assertEquals(3, fragment.map.mapObjects.filterIsInstance<MapPolyline>().size)
        fragment.drawRoutes(emptyList(), listOf(segment(46.5)), emptyList())
        val lines = fragment.map.mapObjects.filterIsInstance<MapPolyline>()
        // After the one-segment route only its line remains, starting at 46.5.
        assertEquals(1, lines.size)
        assertEquals(46.5, lines.single().geoPolyline.allPoints.first().latitude, 1e-6)
    }
}
