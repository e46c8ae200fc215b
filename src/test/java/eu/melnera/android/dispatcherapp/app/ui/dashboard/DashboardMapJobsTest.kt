/*
 * Tests the dashboard of the running app at a fixed 411 by 731 dp screen, signed in against
 * FleetServer. It covers vehicle markers, pushed positions, marker and POI taps with their sheets,
 * long-press reverse geocoding, the scheme popup, search, back handling, and the bottom tabs with
 * their unseen-count badges. The helpers walk the fragment tree afresh on every call, from the nav
 * host through the dashboard and MapFragment to HereMapsFragment, so they always reach the current
 * instances. Taps are sent as raw touch events at pixels obtained from geoToPixel, and
 * driver.settle runs the looper after each step.
 */
package eu.melnera.android.dispatcherapp.app.ui.dashboard

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.PointF
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManagerGlobal
import android.widget.AbsListView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.here.android.mpa.common.GeoCoordinate
import com.here.android.mpa.mapping.Map as HereMap
import com.here.android.mpa.mapping.MapMarker
import eu.melnera.android.dispatcherapp.AppDriver
import eu.melnera.android.dispatcherapp.HostRunner
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.MapFragment
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.here.HereMapsFragment
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.states.SelectedVehicleState
import eu.melnera.android.dispatcherapp.app.ui.drivers.DriverListFragment
import eu.melnera.android.dispatcherapp.app.ui.messages.conversations.ConversationsFragment
import eu.melnera.android.dispatcherapp.app.ui.notifications.NotificationListFragment
import eu.melnera.android.dispatcherapp.app.ui.vehiclelist.VehicleListFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.util.concurrent.TimeUnit
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** From the start: the dashboard's tabs and the map, signed in as anna against the fleet stand-in. */
@RunWith(HostRunner::class)
@Config(qualifiers = "w411dp-h731dp")
class DashboardMapJobsTest {

    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    private fun dashboard(): Fragment {
        val host = driver.activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // primaryNavigationFragment is the current destination. The !! fails the test if
        // navigation has not set one yet.
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    /**
     * MapFragment is found under a tag made from its menu item id turned into text.
     */
    private fun mapFragment() = dashboard().childFragmentManager.findFragmentByTag(R.id.mapFragment.toString()) as MapFragment

    /**
     * The HERE map fragment sits inside MapFragment under a fixed tag.
     */
    private fun hereMap() = mapFragment().childFragmentManager.findFragmentByTag("map_fragment") as HereMapsFragment

    /** The vehicle markers on the map: those put straight on it and those in its cluster layers. */
    private fun markers(): List<MapMarker> = hereMap().map.let { map ->
        map.mapObjects.filterIsInstance<MapMarker>() + map.clusterLayers.flatMap { it.markers }
    }

    /**
     * single fails when no marker, or more than one, has the title.
     */
    private fun marker(title: String) = markers().single { it.title == title }

    private fun signIn() {
        driver.launch()
        driver.login()
        // The results of these waits are not asserted, so signIn never fails on its own; the
        // test's later assertions do.
        driver.settle(15_000) { driver.destination() == R.id.dashboardContainerFragment }
        // Waits for at least three markers. runCatching counts a lookup that throws because the
        // fragments do not exist yet as not yet done.
        driver.settle(15_000) { runCatching { markers().size >= 3 }.getOrDefault(false) }
    }

    private fun vehicleSheet() = BottomSheetBehavior.from(mapFragment().requireBinding.vehicleBinding.root)

    /** A finger's tap on the map view at the pixel. */
    private fun tap(point: PointF) {
        val view = hereMap().requireView()
        val time = SystemClock.uptimeMillis()
        // Down and up at the same pixel 50 ms apart, so the map sees a short tap rather than a
        // drag or a long press.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, point.x, point.y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, point.x, point.y, 0))
        // Runs the looper for 300 ms so that the tap's handling and any sheet change can begin.
        driver.settle(300)
    }

    /** Picks the item with the title in the open popup menu (its list is a window of its own). */
    private fun choosePopupItem(title: String) {
        // The popup's list lives in a window of its own, so every root view known to the window
        // manager is searched, not just the activity's.
        val global = WindowManagerGlobal.getInstance()
        val list = global.viewRootNames.mapNotNull { global.getRootView(it) }
            .flatMap { driver.allViews(it) }.filterIsInstance<AbsListView>().last()
        // The item is located by its text. first() fails if no item has that title.
        val position = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == title }
        // performItemClick runs the list's item listener as a tap on that row would.
        list.performItemClick(list, position, list.adapter.getItemId(position))
        driver.settle(300)
    }

    private fun search(query: String) {
        // The search action is looked up from the decor view, which covers the toolbar as well as
        // the fragments' content.
        driver.activity.window.decorView.findViewById<View>(R.id.map_action_search).performClick()
        driver.settle(200)
        // The true flag submits the query as if it had been confirmed from the keyboard.
        driver.views<SearchView>().single().setQuery(query, true)
    }

    @Test
    fun mapTabShowsOneMarkerPerVehicle() {
        signIn()
        assertEquals(listOf("ABC-101", "ABC-102", "ABC-103"), markers().map { it.title }.sorted())
        // Tolerance of 1e-4 degrees.
        assertEquals(47.4979, marker("ABC-101").coordinate.latitude, 1e-4)
    }

    @Test
    fun pushedPositionMovesItsMarker() {
        signIn()
        driver.fleet.pushPosition(101, 46.90, 18.05)
        // Exact equality: the pushed latitude must reach the marker unchanged.
        assertTrue(driver.settle(10_000) { marker("ABC-101").coordinate.latitude == 46.90 })
        assertEquals(18.05, marker("ABC-101").coordinate.longitude, 1e-6)
        // Another vehicle's marker keeps its original place.
        assertEquals(47.5316, marker("ABC-102").coordinate.latitude, 1e-6)
    }

    @Test
    fun tappingAMarkerSelectsTheVehicleAndFillsItsSheet() {
        signIn()
        // geoToPixel turns the marker's coordinate into the view pixel to tap.
        tap(hereMap().map.geoToPixel(marker("ABC-102").coordinate))
        // Collapsed is the state the sheet must reach once the vehicle is selected.
        assertTrue(driver.settle(5_000) { vehicleSheet().state == BottomSheetBehavior.STATE_COLLAPSED })
        assertTrue(driver.texts().containsAll(listOf("ABC-102", "Nagy Eva", "Debrecen, Piac utca 20")))
        // The sheet shows its data items in their order: the two main ones, then the others.
        val shown = driver.texts()
        // shown.toString() is the failure message, so a failed check prints every text on screen.
        assertTrue(shown.toString(), shown.indexOf("Nagy Eva") < shown.indexOf("Debrecen, Piac utca 20") && shown.indexOf("Debrecen, Piac utca 20") < shown.indexOf("12.60 V"))
        // A tap on the empty map drops the selection again.
        tap(PointF(20f, 20f))
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, vehicleSheet().state)
        // The view model's selection is cleared, not just the sheet hidden.
        assertTrue(mapFragment().viewModel.selectedVehicleState.value is SelectedVehicleState.NoSelection)
    }

    @Test
    fun secondTapOnTheVehicleSheetWhileItSettlesLeavesItOpening() {
        signIn()
        tap(hereMap().map.geoToPixel(marker("ABC-102").coordinate))
        assertTrue(driver.settle(5_000) { vehicleSheet().state == BottomSheetBehavior.STATE_COLLAPSED })
        // Two quick taps on the sheet: the second comes while the sheet is still on its way up.
        val sheet = mapFragment().requireBinding.vehicleBinding.root
        sheet.performClick()
        // The first click starts the expand, so right after it the sheet is settling.
        assertEquals(BottomSheetBehavior.STATE_SETTLING, vehicleSheet().state)
        // The second click lands mid-animation, and the sheet must still end up expanded.
        sheet.performClick()
        assertTrue(driver.settle(5_000) { vehicleSheet().state == BottomSheetBehavior.STATE_EXPANDED })
        assertTrue(driver.texts().contains("ABC-102"))
    }

    @Test
    fun fabMenuCallsTheDriverAndOpensTheVehiclesConversation() {
        signIn()
        tap(hereMap().map.geoToPixel(marker("ABC-101").coordinate))
        driver.settle(5_000) { vehicleSheet().state == BottomSheetBehavior.STATE_COLLAPSED }
        val fab = mapFragment().requireBinding.fabMenuBinding
        // Opens the FAB menu for the selected vehicle.
        fab.fabMain.performClick()
        driver.settle(500)
        // An activity registered in the shadow package manager for ACTION_DIAL with tel data, so
        // the dial intent has something to resolve to.
        val dialer = ComponentName("com.example.dialer", "Dialer")
        shadowOf(driver.activity.packageManager).addActivityIfNotPresent(dialer)
        shadowOf(driver.activity.packageManager).addIntentFilterForActivity(dialer, IntentFilter(Intent.ACTION_DIAL).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("tel") })
        // A finger on the row's round button: the row takes the tap.
        driver.tap(fab.itemOne.fabButton)
        // schemeSpecificPart is the part of the tel URI after the scheme, here the driver's
        // number.
        assertEquals("+3610000201", shadowOf(driver.activity).nextStartedActivity.data!!.schemeSpecificPart)
        // The third item opens the selected vehicle's messages.
        fab.itemThree.itemContainer.performClick()
        assertTrue(driver.settle(3_000) { driver.destination() == R.id.vehicleMessagesFragment })
        // Back lands on the map for good, where back clears the selection and then asks to exit.
        driver.activity.onBackPressedDispatcher.onBackPressed()
        // settle is asserted false: for 1.5 s the destination stays on the dashboard after back.
        assertEquals(false, driver.settle(1_500) { driver.destination() != R.id.dashboardContainerFragment })
        // Continues with the shared steps, which first require the selection to be shown again.
        backClearsTheSelectionThenAsksToExit()
    }

    @Test
    fun backClearsTheSelectionAndThenAsksToExit() {
        signIn()
        tap(hereMap().map.geoToPixel(marker("ABC-101").coordinate))
        backClearsTheSelectionThenAsksToExit()
    }

    /** With a vehicle selected on the map. */
    private fun backClearsTheSelectionThenAsksToExit() {
        // The selection must be shown before back, or the first back would go straight to the exit
        // dialog.
        assertTrue(driver.settle(5_000) { vehicleSheet().state == BottomSheetBehavior.STATE_COLLAPSED })
        driver.activity.onBackPressedDispatcher.onBackPressed()
        driver.settle(300)
        // The first back only hides the sheet.
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, vehicleSheet().state)
        // A null latest dialog means no exit dialog has been built yet.
        assertEquals(null, ShadowDialog.getLatestDialog())
        driver.activity.onBackPressedDispatcher.onBackPressed()
        driver.settle(300)
        // The second back, with nothing selected, shows the exit dialog while the app stays on the
        // dashboard.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(R.id.dashboardContainerFragment, driver.destination())
    }

    @Test
    fun poiLayerShowsPoisAndATappedPoiFillsItsSheet() {
        signIn()
        // clickMenuItem hands the options menu item to the activity as a selection.
        shadowOf(driver.activity).clickMenuItem(R.id.map_action_poi)
        // The layer must show three POIs from the server.
        assertTrue(driver.settle(5_000) { hereMap().poiObjects.size == 3 })
        val depot = GeoCoordinate(47.4411, 19.1302)
        // The map is centred and zoomed on the depot first, so that its pixel lies inside the view
        // before it is tapped.
        hereMap().map.setCenter(depot, HereMap.Animation.NONE, 14.0, -1f, -1f)
        tap(hereMap().map.geoToPixel(depot))
        assertTrue(driver.settle(5_000) { "Depot Budapest" in driver.texts() })
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.from(mapFragment().requireBinding.poiBinding.root).state)
    }

    @Test
    fun longPressOnTheMapShowsTheAddressThere() {
        signIn()
        hereMap().map.setCenter(GeoCoordinate(47.50, 19.05), HereMap.Animation.NONE, 14.0, -1f, -1f)
        val view = hereMap().requireView()
        val time = SystemClock.uptimeMillis()
        // The view's centre, which is the coordinate just set.
        val point = PointF(view.width / 2f, view.height / 2f)
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, point.x, point.y, 0))
        // Advances the looper's clock past the long-press timeout while the finger is down.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100L, TimeUnit.MILLISECONDS)
        // The up event carries the advanced uptime, so the press lasted longer than the timeout.
        view.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, point.x, point.y, 0))
        // The reverse-geocoded address must start with the city name.
        assertTrue(driver.settle(5_000) { driver.texts().any { it.startsWith("Budapest") } })
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.from(mapFragment().requireBinding.locationBinding.root).state)
    }

    @Test
    fun schemeMenuSwitchesSchemeTrafficAndTruckInfo() {
        signIn()
        val map = hereMap().map
        // The default scheme, before any choice is made.
        assertEquals("normal.day", map.mapScheme)
        mapFragment().requireBinding.cardView.performClick()
        choosePopupItem("Satellite")
        // Satellite maps to the hybrid scheme.
        assertEquals("hybrid.day", map.mapScheme)
        mapFragment().requireBinding.cardView.performClick()
        choosePopupItem("Traffic")
        // Traffic is combined with the satellite choice already made; the menu's choices add up
        // rather than replace each other.
        assertEquals("hybrid.traffic.day", map.mapScheme)
        assertTrue(map.isTrafficInfoVisible)
        mapFragment().requireBinding.cardView.performClick()
        choosePopupItem("Truck restrictions")
        // Truck restrictions turn on exactly this one fleet feature.
        assertEquals(setOf(HereMap.FleetFeature.TRUCK_RESTRICTIONS), map.fleetFeaturesVisible)
    }

    @Test
    fun searchCentresOnAKnownPlaceAndReportsAnUnknownOne() {
        signIn()
        search("Szeged")
        // A range check: the centre only needs to fall within the city's latitude band.
        assertTrue(driver.settle(5_000) { hereMap().map.center.latitude in 46.2..46.3 })
        assertEquals(20.14, hereMap().map.center.longitude, 0.05)
        search("Atlantis")
        // This wait is not asserted; the next line checks the toast's text.
        driver.settle(1_000) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("No place found for Atlantis", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun eachTabOpensItsScreenAndUnseenCountsShowAsBadges() {
        signIn()
        val navigation = driver.views<BottomNavigationView>().single()
        driver.fleet.pushMessage(101, "At the depot.")
        driver.fleet.pushEvent(102, "Temperature", "Temperature above 8 C")
        // One message and one event are pushed, so both badges must be visible before their counts
        // are checked.
        assertTrue(driver.settle(8_000) { navigation.getBadge(R.id.notificationsFragment)?.isVisible == true && navigation.getBadge(R.id.conversationsFragment)?.isVisible == true })
        assertEquals(1, navigation.getBadge(R.id.conversationsFragment)!!.number)
        assertEquals(1, navigation.getBadge(R.id.notificationsFragment)!!.number)
        val tabs = mapOf(
            R.id.vehicleListFragment to VehicleListFragment::class.java,
            R.id.driverListFragment to DriverListFragment::class.java,
            R.id.conversationsFragment to ConversationsFragment::class.java,
            R.id.notificationsFragment to NotificationListFragment::class.java,
            R.id.mapFragment to MapFragment::class.java
        )
        // mapOf keeps insertion order, so the tabs are clicked in the listed order, ending on the
        // map.
        tabs.forEach { (item, screen) ->
            driver.activity.findViewById<View>(item).performClick()
            driver.settle(300)
            // Hidden fragments are excluded, so screens kept alive from earlier tabs do not count;
            // exactly one visible screen must remain.
            val shown = dashboard().childFragmentManager.fragments.filter { !it.isHidden && it.isVisible }
            assertEquals(listOf(screen), shown.map { it.javaClass })
        }
    }
}
