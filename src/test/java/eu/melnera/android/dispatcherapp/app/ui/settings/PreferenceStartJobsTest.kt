/*
 * Checks from sign-in that preference toggles in the settings screen change the map and the
 * vehicle list. The map is reached through the dashboard's map fragment, and its markers, cluster
 * layers and polylines are read straight from the map object. Each test signs in, reads a starting
 * state and changes preferences through the settings helper, which returns to the dashboard. It
 * then waits until the screen shows the new state. Taps on the map are synthetic down/up pairs
 * dispatched to the map view at pixel points.
 */
package eu.melnera.android.dispatcherapp.app.ui.settings

import android.graphics.PointF
import android.os.SystemClock
import android.view.MotionEvent
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.here.android.mpa.mapping.MapMarker
import com.here.android.mpa.mapping.MapPolyline
import eu.melnera.android.dispatcherapp.AppDriver
import eu.melnera.android.dispatcherapp.HostRunner
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.MapFragment
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.here.HereMapsFragment
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.states.SelectedVehicleState.Selection
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** From the start: each preference toggle, clicked in the settings screen, changes what its screen shows. */
@RunWith(HostRunner::class)
@Config(qualifiers = "w411dp-h731dp")
class PreferenceStartJobsTest {

    private val app = AppDriver()

    @After
    fun stop() = app.close()

    private fun host(): Fragment = app.activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment!!

    /**
     * The map fragment is found by its id as a tag and holds the HERE map fragment under the tag
     * map_fragment; the casts throw if either is missing.
     */
    private fun hereMap() = (host().childFragmentManager.findFragmentByTag(R.id.mapFragment.toString()) as MapFragment)
        .childFragmentManager.findFragmentByTag("map_fragment") as HereMapsFragment

    /** The titles of the car markers put straight on the map, and of those in its cluster layers. */
    private fun markers(): Pair<List<String>, List<String>> = hereMap().map.let { map ->
        map.mapObjects.filterIsInstance<MapMarker>().map { it.title }.sorted() to map.clusterLayers.flatMap { it.markers }.map { it.title }.sorted()
    }

    private fun signIn(user: String = "anna/acme", password: String = "anna-2024") {
        app.launch().login(user, password)
        assertTrue(app.settle(15_000) { app.destination() == R.id.dashboardContainerFragment })
    }

    /** Opens the settings from the drawer, lets [change] click its preferences and comes back to the dashboard. */
    private fun settings(change: SettingsFragment.() -> Unit) {
        app.activity.findViewById<com.google.android.material.navigation.NavigationView>(R.id.navigationView).menu
            .performIdentifierAction(R.id.settings_fragment, 0)
        app.settle(1_000) { app.destination() == R.id.settings_fragment }
        val settings = host() as SettingsFragment
        // Waits until the cluster switch has its click listener, which shows the screen has set up
        // its preferences; clicking before that would change nothing.
        app.settle(3_000) { settings.showClustersSwitch.onPreferenceClickListener != null }
        settings.change()
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.settle(1_000) { app.destination() == R.id.dashboardContainerFragment }
    }

    private fun tab(item: Int) {
        app.activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = item
        // A fixed 500 ms of settling with no condition; callers wait for their own texts
        // afterwards.
        app.settle(500)
    }

    @Test
    fun clustersOffAndRemovedVehiclesHiddenChangeTheMap() {
        signIn()
        // Reading the map can throw before it is ready, so errors count as not yet. With clusters
        // on, all three cars sit in cluster layers and none lies directly on the map.
        assertTrue(app.settle(15_000) { runCatching { markers().second.size == 3 }.getOrDefault(false) })
        assertEquals(emptyList<String>(), markers().first)
        settings {
            showClustersSwitch.performClick()
            showRemovedVehicles.performClick()
        }
        // With clusters off and removed vehicles hidden, two markers lie directly on the map and
        // no cluster layer holds any.
        assertTrue(markers().toString(), app.settle(10_000) { runCatching { markers() == listOf("ABC-101", "ABC-102") to emptyList<String>() }.getOrDefault(false) })
    }

    @Test
    fun hiddenTrailersLeaveTheVehicleList() {
        signIn("bob/acme", "bob-2024")
        tab(R.id.vehicleListFragment)
        // This second account's list shows the trailer before the change.
        assertTrue(app.texts().toString(), app.settle(5_000) { "TRL-12" in app.texts() })
        settings { showTrailers.performClick() }
        tab(R.id.vehicleListFragment)
        assertTrue(app.texts().toString(), app.settle(5_000) { "TRL-12" !in app.texts() && "ABC-101" in app.texts() })
    }

    @Test
    fun tachoInfoShowsTheDriversTachoStateInTheVehicleList() {
        signIn()
        tab(R.id.vehicleListFragment)
        // Without tacho info the speed and its unit show as separate texts.
        assertTrue(app.settle(5_000) { app.texts().containsAll(listOf("ABC-101", "62", "km/h")) })
        settings { showTachoInfo.performClick() }
        tab(R.id.vehicleListFragment)
        // With tacho info the row shows speed and unit as one text, and the bare number is gone.
        assertTrue(app.texts().toString(), app.settle(5_000) { "62 km/h" in app.texts() && "62" !in app.texts() })
    }

    private fun tap(point: PointF) {
        val time = SystemClock.uptimeMillis()
        // Down and up 50 ms apart with the same down time make one tap at the given pixel point.
        listOf(MotionEvent.ACTION_DOWN to time, MotionEvent.ACTION_UP to time + 50).forEach { (action, at) ->
            hereMap().requireView().dispatchTouchEvent(MotionEvent.obtain(time, at, action, point.x, point.y, 0))
        }
    }

    /**
     * Waits up to 5 s for any polyline on the map, so a false result costs the full wait.
     */
    private fun routeShown() = app.settle(5_000) { hereMap().map.mapObjects.any { it is MapPolyline } }

    /** Taps ABC-101's marker on the map and tells whether a route (a polyline) is drawn then. */
    private fun selectingAbc101ShowsRoute(): Boolean {
        assertTrue(app.settle(15_000) { runCatching { "ABC-101" in markers().second }.getOrDefault(false) })
        // The marker's geo coordinate is turned into a screen pixel, so the tap hits it wherever
        // the map has moved.
        tap(hereMap().map.let { map -> map.geoToPixel(map.clusterLayers.flatMap { it.markers }.first { it.title == "ABC-101" }.coordinate) })
        val viewModel = (host().childFragmentManager.findFragmentByTag(R.id.mapFragment.toString()) as MapFragment).viewModel
        // The route is checked only after the view model has ABC-101, id 101, selected.
        assertTrue(app.settle(5_000) { (viewModel.selectedVehicleState.value as? Selection)?.vehicle?.data?.id == 101 })
        return routeShown()
    }

    /** The tracking line shows the selected vehicle's route from the server; switched off (and the history changed) in the settings screen, which reads both back, none is drawn. */
    @Test
    fun trackingLineDrawsTheSelectedVehiclesRouteUntilSwitchedOff() {
        signIn()
        assertTrue(selectingAbc101ShowsRoute())
        // A tap on the empty map drops the selection and its route.
        tap(PointF(20f, 20f))
        assertFalse(routeShown())
        settings {
            // The change listener is asked first and the value is set only if it accepts, as the
            // preference does with a user's choice.
            trackingLineHistory.apply { if (callChangeListener("4")) value = "4" }
            trackingLineSwitch.performClick()
        }
        settings {
            // Reopening the screen reads the stored values: the line is off, the history field is
            // disabled with it, and the chosen history value is kept.
            assertEquals(listOf(false, false, "4"), listOf(trackingLineSwitch.isChecked, trackingLineHistory.isEnabled, trackingLineHistory.value))
        }
        // With the line off, selecting the same vehicle draws no route.
        assertFalse(selectingAbc101ShowsRoute())
    }
}
