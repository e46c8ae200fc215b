/*
 * Drives the signed-in app through AppDriver on a fixed screen size to check the vehicle filter
 * and the driving-time and vehicle-detail order editors. Each step opens a screen through the
 * drawer or a bottom tab, then waits with app.settle for the expected destination or texts before
 * acting. Editors are changed with synthetic touch events on a row's drag handle and saved or
 * reset from their toolbar, which returns to the customisation screen. The helpers then go back to
 * the dashboard, so the page readers and the next editor can start from there.
 */
package eu.melnera.android.dispatcherapp.app.ui.settings

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import eu.melnera.android.dispatcherapp.AppDriver
import eu.melnera.android.dispatcherapp.HostRunner
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.func_econtrol.widget.EControlRemainingTimeProgressBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The vehicle filter's search and select all and the driving-time and vehicle-detail editors, from the start. */
@RunWith(HostRunner::class)
@Config(qualifiers = "w411dp-h731dp")
class FilterAndEditorsStartJobsTest {

    private val app = AppDriver()

    @After
    fun stop() = app.close()

    /**
     * The fragment the nav host shows now; the !! throw if the host or its primary navigation
     * fragment is absent.
     */
    private fun screen(): Fragment = app.activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment!!

    private fun signIn() {
        app.launch().login()
        // Login must reach the dashboard within 15 s, so a failed sign-in stops the test here and
        // not in a later step.
        assertTrue(app.settle(15_000) { app.destination() == R.id.dashboardContainerFragment })
    }

    /** Drawer → settings, where [open] takes an entry of the settings screen. */
    private fun settings(open: (SettingsFragment) -> Unit) {
        // Performs the drawer's menu action directly instead of opening the drawer and tapping the
        // entry.
        app.activity.findViewById<com.google.android.material.navigation.NavigationView>(R.id.navigationView).menu
            .performIdentifierAction(R.id.settings_fragment, 0)
        // The wait is not asserted; if settings did not open, the cast on the next line fails.
        app.settle(1_000) { app.destination() == R.id.settings_fragment }
        open(screen() as SettingsFragment)
    }

    private fun back(to: Int) {
        app.activity.onBackPressedDispatcher.onBackPressed()
        // Waits up to 1 s for the given destination; callers chain two calls to climb from an
        // editor back to the dashboard.
        app.settle(1_000) { app.destination() == to }
    }

    private fun bottomTab(id: Int) {
        // Setting the selected item id switches tab as a tap would, so the bottom navigation's
        // listener runs.
        app.views<BottomNavigationView>().single().selectedItemId = id
    }

    /**
     * Only shown checkboxes with id cb count as filter rows, as label to checked pairs. Rows a
     * search hides drop out of the list, and the select-all box has its own id, so it is never
     * included.
     */
    private fun filterRows() = app.views<CheckBox>().filter { it.id == R.id.cb && it.isShown }.map { it.text.toString() to it.isChecked }

    /** Saves the filter, then waits until the vehicle list shows [plates]. */
    private fun saveFilterAndList(vararg plates: String) {
        app.activity.findViewById<Toolbar>(R.id.mtbToolbar).menu.performIdentifierAction(R.id.action_save, 0)
        // Saving closes the filter and returns to settings; 5 s are allowed for that.
        assertTrue(app.settle(5_000) { app.destination() == R.id.settings_fragment })
        back(R.id.dashboardContainerFragment)
        bottomTab(R.id.vehicleListFragment)
        // Compares the ABC- plates in screen order with the expected ones, so both a missing
        // vehicle and a wrong order fail; on failure the message shows all texts on screen.
        assertTrue(app.texts().toString(), app.settle(10_000) { app.texts().filter { it.startsWith("ABC-") } == plates.toList() })
    }

    @Test
    fun filterSearchNarrowsTheListAndSelectAllChoosesEveryVehicle() {
        signIn()
        fun openFilter() {
            settings { it.vehicleFilter.performClick() }
            // This account has three vehicles, so the filter is loaded once three rows show.
            assertTrue(app.settle(3_000) { filterRows().size == 3 })
        }
        val selectAll = { app.activity.findViewById<CheckBox>(R.id.mcbSelectAll) }
        openFilter()
        // The search box is the single EditText among the views inside the tilSearch layout.
        val search = app.activity.findViewById<View>(R.id.tilSearch).let { app.allViews(it) }.filterIsInstance<EditText>().single()
        search.setText("102")
        // Searching 102 leaves one row; select all stays checked because every vehicle, hidden or
        // not, is chosen.
        assertTrue(app.settle(1_000) { filterRows() == listOf("ABC-102" to true) && selectAll().isChecked })
        // Every vehicle is chosen, so select all takes the choice off the listed (searched) ones only.
        app.tap(selectAll())
        search.setText("")
        // With the search cleared, only the searched vehicle has lost its choice and the other two
        // keep theirs.
        assertTrue(app.settle(1_000) { filterRows() == listOf("ABC-101" to true, "ABC-102" to false, "ABC-103" to true) })
        assertFalse(selectAll().isChecked)
        saveFilterAndList("ABC-101", "ABC-103")

        // Reopened with the saved choice; select all chooses every vehicle and saving changes the stored rows.
        openFilter()
        // The filter reopens with the saved choice, not with its defaults.
        assertEquals(listOf("ABC-101" to true, "ABC-102" to false, "ABC-103" to true), filterRows())
        app.tap(selectAll())
        assertTrue(app.settle(1_000) { filterRows().all { it.second } && selectAll().isChecked })
        saveFilterAndList("ABC-101", "ABC-102", "ABC-103")
    }

    private fun list() = app.activity.findViewById<RecyclerView>(R.id.rv_display_customization_list)

    /** Drawer → settings → display customisation → the editor [key]; the rows' labels once loaded. */
    private fun editor(key: String, destination: Int): List<String> {
        settings { it.evreFen.performClick() }
        app.settle(1_000) { app.destination() == R.id.display_customization_settings }
        (screen() as PreferenceFragmentCompat).findPreference<Preference>(key)!!.performClick()
        // Waits for the editor destination and more than three texts in the list, so the rows are
        // bound before their labels are read.
        assertTrue(app.settle(5_000) { app.destination() == destination && app.texts(list()).size > 3 })
        return app.texts(list())
    }

    /** The first row dragged by its handle, like a finger, below the second; then saved. */
    private fun dragFirstRowDownAndSave() {
        // The first row's drag handle; the touch starts at its centre in window coordinates, the
        // same coordinates the decor view dispatches by.
        val handle = list().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_drag_handle)
        val at = IntArray(2).also { handle.getLocationInWindow(it) }
        val x = at[0] + handle.width / 2f
        val y = at[1] + handle.height / 2f
        // The row height sets the move distance, so the drag works at any row size.
        val rowHeight = list().findViewHolderForAdapterPosition(0)!!.itemView.height
        // Every event shares this down time, so the events form one gesture.
        val time = SystemClock.uptimeMillis()
        fun touch(action: Int, dy: Float) {
            app.activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, x, y + dy, 0))
            // Idling the main looper 50 ms after each event lets the list handle it before the
            // next one arrives.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        touch(MotionEvent.ACTION_DOWN, 0f)
        (1..6).forEach { touch(MotionEvent.ACTION_MOVE, rowHeight * it / 4f) }
        touch(MotionEvent.ACTION_UP, rowHeight * 1.5f)
        // One second of looper time lets the drop and any pending callbacks finish before saving.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_000))
        toolbar(R.id.action_save)
    }

    /** Save or reset from the editor's toolbar, which closes it; then back to the dashboard. */
    private fun toolbar(item: Int) {
        // The editor's toolbar has the id mtb_toolbar, not the filter's mtbToolbar.
        app.activity.findViewById<Toolbar>(R.id.mtb_toolbar).menu.performIdentifierAction(item, 0)
        assertTrue(app.settle(3_000) { app.destination() == R.id.display_customization_settings })
        back(R.id.settings_fragment)
        back(R.id.dashboardContainerFragment)
    }

    @Test
    fun drivingTimeRowsReorderedInTheEditorAreShownOnTheDriverPageAndReset() {
        signIn()
        fun driverPage(): List<String> {
            bottomTab(R.id.driverListFragment)
            app.settle(5_000) { "Kiss Peter" in app.texts() }
            val row = app.views<TextView>().first { it.text == "Kiss Peter" }
            // Climbs from the name's text view up to the list item, the ancestor whose parent is
            // the RecyclerView, and clicks that.
            generateSequence(row as View) { it.parent as? View }.first { it.parent is RecyclerView }.performClick()
            app.settle(3_000) { app.destination() == R.id.driverFragment }
            val tabs = app.views<TabLayout>().single()
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.text == app.activity.getString(R.string.driver_tab_driving_times) }.select()
            app.settle(5_000) { app.views<EControlRemainingTimeProgressBar>().size >= 2 }
            // Reads the progress bars' titles in screen order, then returns to the dashboard
            // before handing them back.
            return app.views<EControlRemainingTimeProgressBar>().map { it.title.toString() }.also { back(R.id.dashboardContainerFragment) }
        }
        val defaults = driverPage()
        // By default the daily-rest time comes first and the remaining drive time second.
        assertEquals(listOf("Time to start daily rest:", "Remaining drive time:"), defaults.take(2))
        val rows = editor("pref_display_customization_driving_times", R.id.display_customization_settings_driving_times)
        dragFirstRowDownAndSave()
        // Dragging the first row below the second swaps the driver page's first two rows and
        // leaves the rest in place.
        assertEquals(listOf(defaults[1], defaults[0]) + defaults.drop(2), driverPage())
        // The editor reopens with the saved order, the same swap as on the driver page.
        assertEquals(listOf(rows[1], rows[0]) + rows.drop(2), editor("pref_display_customization_driving_times", R.id.display_customization_settings_driving_times))
        toolbar(R.id.action_reset)
        // Reset brings the driver page back to its default order.
        assertEquals(defaults, driverPage())
    }

    @Test
    fun vehicleDetailRowsReorderedInTheEditorAreShownOnTheVehiclePageAndReset() {
        signIn()
        fun vehiclePage(): List<String> {
            bottomTab(R.id.vehicleListFragment)
            // The vehicle list is looked up again on each call, because the shown RecyclerView can
            // change between reads.
            val list = { app.views<RecyclerView>().firstOrNull { it.id == R.id.rv_list && it.isShown } }
            app.settle(5_000) { list()?.let { "ABC-101" in app.texts(it) } == true }
            // Clicks the direct child of the list (the item view) that holds the plate.
            app.allViews(list()!!).first { it.parent == list() && "ABC-101" in app.texts(it) }.performClick()
            // The header is on screen (the sheet hidden below) before the vehicle is bound to it: wait for its plate.
            app.settle(3_000) { app.activity.findViewById<TextView>(R.id.tvLicensePlate)?.text?.toString() == "ABC-101" }
            // Clicking the bottom sheet's header opens the vehicle page, awaited on the next line.
            app.activity.findViewById<View>(R.id.llBottomSheetHeader).performClick()
            // The vehicle's plate, name and driver, in the order that the page shows them.
            val details = { app.views<RecyclerView>().firstOrNull { it.id == R.id.rvVehicleData && it.isShown }?.let { app.texts(it) }.orEmpty()
                .filter { it in listOf("ABC-101", "Volvo FH", "Kiss Peter") } }
            // Waits for the vehicle page and all three details, since the data list fills after
            // the page opens.
            app.settle(8_000) { app.destination() == R.id.vehicleFragment && details().size == 3 }
            return details().also { back(R.id.dashboardContainerFragment) }
        }
        assertEquals(listOf("ABC-101", "Volvo FH", "Kiss Peter"), vehiclePage())
        editor("pref_display_customization_vehicle_details", R.id.display_customization_settings_vehicle_details)
        dragFirstRowDownAndSave()
        // After the drag, the name comes before the plate; the driver stays third.
        assertEquals(listOf("Volvo FH", "ABC-101", "Kiss Peter"), vehiclePage())
        editor("pref_display_customization_vehicle_details", R.id.display_customization_settings_vehicle_details)
        // The editor has to be opened again to reach its reset action; the reset restores the
        // default order.
        toolbar(R.id.action_reset)
        assertEquals(listOf("ABC-101", "Volvo FH", "Kiss Peter"), vehiclePage())
    }
}
