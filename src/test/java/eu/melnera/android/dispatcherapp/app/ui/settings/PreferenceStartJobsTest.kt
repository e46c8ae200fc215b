package eu.melnera.android.dispatcherapp.app.ui.settings

import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.here.android.mpa.mapping.MapMarker
import d.a.a.a.a.session.SessionHolder
import eu.melnera.android.dispatcherapp.AppDriver
import eu.melnera.android.dispatcherapp.HostRunner
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.MapFragment
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.here.HereMapsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.annotation.Config
import timber.log.Timber

/** J19 from the start: each preference toggle, clicked in the settings screen, changes what its screen shows. */
@RunWith(HostRunner::class)
@Config(qualifiers = "w411dp-h731dp")
class PreferenceStartJobsTest {

    private val app = AppDriver()

    @After
    fun stop() {
        app.close()
        SessionHolder.session = null
        stopKoin()
        Timber.uprootAll()
    }

    private fun host(): Fragment = app.activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment!!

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
        app.settle(3_000) { settings.showClustersSwitch.onPreferenceClickListener != null }
        settings.change()
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.settle(1_000) { app.destination() == R.id.dashboardContainerFragment }
    }

    private fun tab(item: Int) {
        app.activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = item
        app.settle(500)
    }

    @Test
    fun clustersOffAndRemovedVehiclesHiddenChangeTheMap() {
        signIn()
        assertTrue(app.settle(15_000) { runCatching { markers().second.size == 3 }.getOrDefault(false) })
        assertEquals(emptyList<String>(), markers().first)
        settings {
            showClustersSwitch.performClick()
            showRemovedVehicles.performClick()
        }
        assertTrue(markers().toString(), app.settle(10_000) { runCatching { markers() == listOf("ABC-101", "ABC-102") to emptyList<String>() }.getOrDefault(false) })
    }

    @Test
    fun hiddenTrailersLeaveTheVehicleList() {
        signIn("bob/acme", "bob-2024")
        tab(R.id.vehicleListFragment)
        assertTrue(app.texts().toString(), app.settle(5_000) { "TRL-12" in app.texts() })
        settings { showTrailers.performClick() }
        tab(R.id.vehicleListFragment)
        assertTrue(app.texts().toString(), app.settle(5_000) { "TRL-12" !in app.texts() && "ABC-101" in app.texts() })
    }

    @Test
    fun tachoInfoShowsTheDriversTachoStateInTheVehicleList() {
        signIn()
        tab(R.id.vehicleListFragment)
        assertTrue(app.settle(5_000) { app.texts().containsAll(listOf("ABC-101", "62", "km/h")) })
        settings { showTachoInfo.performClick() }
        tab(R.id.vehicleListFragment)
        assertTrue(app.texts().toString(), app.settle(5_000) { "62 km/h" in app.texts() && "62" !in app.texts() })
    }

    /** Nothing outside the settings screen reads the tracking line or its history (no route is requested for a selected vehicle), so the screen itself must give them back. */
    @Test
    fun trackingLineAndHistoryAreReadBackByTheSettingsScreen() {
        signIn()
        settings {
            trackingLineHistory.apply { if (callChangeListener("4")) value = "4" }
            trackingLineSwitch.performClick()
        }
        settings {
            assertEquals(listOf(false, false, "4"), listOf(trackingLineSwitch.isChecked, trackingLineHistory.isEnabled, trackingLineHistory.value))
        }
    }
}
