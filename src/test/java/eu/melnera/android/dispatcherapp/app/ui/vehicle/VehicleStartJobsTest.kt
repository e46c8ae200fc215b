package eu.melnera.android.dispatcherapp.app.ui.vehicle

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import android.widget.RadioButton
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.models.EvreFenItem
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.slider.Slider
import com.google.android.material.tabs.TabLayout
import eu.melnera.android.dispatcherapp.AppDriver
import eu.melnera.android.dispatcherapp.HostRunner
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.domainmodels.EvreFenItemType
import eu.melnera.android.dispatcherapp.app.ui.settings.evrefen.vehicledetails.domain.VehicleDetailsCustomizationInteractor
import java.text.SimpleDateFormat
import net.cachapa.expandablelayout.ExpandableLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The vehicle list, vehicle page, its alarms and its ways report, driven from the start against the fleet-server stand-in. */
@RunWith(HostRunner::class)
@Config(qualifiers = "w411dp-h731dp")
class VehicleStartJobsTest {

    private val app = AppDriver()

    @After
    fun close() = app.close()

    private fun vehicleList() {
        app.launch().login()
        app.settle(15_000) { app.destination() == R.id.dashboardContainerFragment }
        app.views<BottomNavigationView>().single().selectedItemId = R.id.vehicleListFragment
        await { plates().size == 3 }
    }

    /** Like [AppDriver.settle], but lets the main looper's clock run, for the app's debounce and throttle delays. */
    private fun await(done: () -> Boolean): Boolean = (0 until 200).any {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        done().also { if (!it) Thread.sleep(20) }
    }

    private fun list(id: Int) = app.views<RecyclerView>().first { it.id == id && it.isShown }

    private fun rows(id: Int) = list(id).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }

    private fun plates() = runCatching { rows(R.id.rv_list).map { app.texts(it).first { t -> t.startsWith("ABC-") } } }.getOrDefault(emptyList())

    private fun choose(menuItem: Int, option: Int) {
        shadowOf(app.activity).clickMenuItem(menuItem)
        app.settle()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.findViewById<RadioButton>(option)!!.isChecked = true
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.settle(1_000)
    }

    /** Taps the vehicle in the list, then the header of the map's sheet that shows it. */
    private fun openVehicle(plate: String) {
        rows(R.id.rv_list).first { plate in app.texts(it) }.performClick()
        // The sheet's header is on screen (the sheet hidden below) before the vehicle is bound to it: wait for its plate.
        await { app.activity.findViewById<TextView>(R.id.tvLicensePlate)?.text?.toString() == plate }
        app.activity.findViewById<View>(R.id.llBottomSheetHeader).performClick()
        await { app.destination() == R.id.vehicleFragment && app.views<TabLayout>().isNotEmpty() }
    }

    private fun tab(index: Int) {
        app.views<TabLayout>().single().getTabAt(index)!!.select()
        app.settle(1_000)
    }

    @Test
    fun vehicleListShowsTheStatesAndSearchNarrowAndSortChangeIt() {
        vehicleList()
        assertEquals(listOf("ABC-101", "ABC-102", "ABC-103"), plates())
        // Moving, in alarm (the open temperature alarm of 102), without ignition.
        assertEquals(listOf(R.color.bg_left_normal, R.color.alarm, R.color.bg_left_noignition).map { ContextCompat.getColor(app.activity, it) },
            rows(R.id.rv_list).map { (it.findViewById<View>(R.id.cl_vehicle_tile).background as ColorDrawable).color })

        val search = app.views<Toolbar>().mapNotNull { it.menu.findItem(R.id.action_search) }.single()
            .also { it.expandActionView() }.actionView as SearchView
        search.setQuery("nagy", false)
        assertTrue(await { plates() == listOf("ABC-102") })
        search.setQuery("", false)
        assertTrue(await { plates().size == 3 })

        choose(R.id.action_narrow, R.id.rbMoving)
        assertTrue(await { plates() == listOf("ABC-101") })
        assertTrue("Moving" in app.texts())
        choose(R.id.action_narrow, R.id.rbShowAll)
        choose(R.id.action_sort_by, R.id.sortingTypeDescending)
        assertTrue(await { plates() == listOf("ABC-103", "ABC-102", "ABC-101") })

        // The stopped 102 moves: its tile shows its speed and no longer how long it stood (h:mm).
        app.fleet.pushPosition(102, 47.6, 21.5)
        val tile = { app.texts(rows(R.id.rv_list).first { "ABC-102" in app.texts(it) }) }
        assertTrue(await { "50" in tile().joinToString(" ") && tile().none { Regex("\\d+:\\d\\d").containsMatchIn(it) } })
    }

    @Test
    fun tappedVehicleOpensItsPageWithTheDetailsInTheCustomisedOrder() {
        vehicleList()
        // Saved as the customisation screen saves it, for the signed-in user.
        val customization = GlobalContext.get().koin.get<VehicleDetailsCustomizationInteractor>()
        val first = listOf(EvreFenItem("Temperature", EvreFenItemType.SENSOR_DATA), EvreFenItem("vehicle_name", EvreFenItemType.CAR_DATA))
        customization.saveItems(first + customization.getDefaultItems().filter { it.key != "vehicle_name" } +
            listOf("Door", "Fuel").map { EvreFenItem(it, EvreFenItemType.SENSOR_DATA) })
        openVehicle("ABC-101")

        assertEquals(listOf("ABC-101", "Vehicle", "Alarms", "Ways"), app.texts().take(4))
        val order = listOf("Temperature: 4.50 C", "Volvo FH", "ABC-101", "Kiss Peter")
        assertTrue(await { rows(R.id.rvVehicleData).flatMap { app.texts(it) }.take(4) == order })
        // The analog group's chip takes its sensors off the page.
        app.activity.findViewById<View>(R.id.cAnalogSensors).performClick()
        assertTrue(await { rows(R.id.rvVehicleData).flatMap { app.texts(it) }.take(3) == listOf("Volvo FH", "ABC-101", "Kiss Peter") })
    }

    @Test
    fun driverRowFollowsANewMainDriverAndOpensTheirPage() {
        vehicleList()
        openVehicle("ABC-101")
        val driverRow = { rows(R.id.rvVehicleData).firstOrNull { app.texts(it).any { t -> t in listOf("Kiss Peter", "Nagy Eva") } } }
        assertTrue(await { driverRow() != null })
        // The server gives 101 the driver of 102.
        app.fleet.push("UpdateCarData", mapOf("CarDatas" to listOf(mapOf("CarID" to 101, "PlateNumber" to "ABC-101", "Name" to "Volvo FH",
            "MainDriver" to "Nagy Eva", "MainDriverID" to 202, "VehicleGroup" to "Long haul", "Trailer" to "TRL-11",
            "Off" to false, "IsTrailer" to false))), 101)
        // The page takes database changes at most every 5 s (real time).
        assertTrue(app.settle(10_000) { "Nagy Eva" in app.texts(driverRow()!!) })

        driverRow()!!.performClick()
        assertTrue(await { app.destination() == R.id.driverFragment })
        assertEquals("Nagy Eva", app.views<Toolbar>().first { it.isShown }.title)
    }

    @Test
    fun acknowledgedAlarmLeavesTheActiveAlarms() {
        vehicleList()
        openVehicle("ABC-102")
        tab(1)
        val acknowledgeAll = app.activity.findViewById<View>(R.id.btn_acknowledge_all)
        assertTrue(await { acknowledgeAll.isEnabled && rows(R.id.rv_list).any { "Temperature" in app.texts(it) } })
        // The alarm's text with its value (the limit) in bold.
        val label = rows(R.id.rv_list).first { "Temperature" in app.texts(it) }.findViewById<TextView>(R.id.tv_label).text as Spanned
        assertEquals("Temperature above 8 C", label.toString())
        assertEquals(listOf("8 C"), label.getSpans(0, label.length, StyleSpan::class.java).map { label.substring(label.getSpanStart(it), label.getSpanEnd(it)) })
        // The open temperature alarm of 102, acknowledged through the server: it stays listed, acknowledged (its button
        // shown without an action), and nothing is left to acknowledge.
        val button = { rows(R.id.rv_list).first { "Temperature" in app.texts(it) }.findViewById<View>(R.id.btn_alarm) }
        button().performClick()
        assertTrue(await { !acknowledgeAll.isEnabled && button().isShown && !button().hasOnClickListeners() })
    }

    @Test
    fun waysReportOfTheIntervalShowsItsStops() {
        vehicleList()
        openVehicle("ABC-101")
        tab(2)
        assertTrue(await { "Depot Budapest - Budapest, Andrassy ut 1" in app.texts() })
        // The slider's second step, released like a finger: the last 8 hours.
        val slider = app.views<Slider>().single()
        val x = slider.trackSidePadding + (slider.width - 2 * slider.trackSidePadding) / 4f
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            slider.dispatchTouchEvent(MotionEvent.obtain(time, time, it, x, slider.height / 2f, 0))
        }
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm")
        val hours = { text: String -> text.split(" - ").map { format.parse(it)!!.time }.let { (it[1] - it[0]) / 3_600_000 } }
        assertTrue(await { app.texts().any { Regex("\\S+ \\S+ - \\S+ \\S+").matches(it) && hours(it) == 8L } })
        // The day's row opens to its stops. The new interval's rows are bound anew (closed) a moment after its labels,
        // once the list's diff is done: a row found closed is tapped again.
        val day = { app.allViews(rows(R.id.rvReportData).first()) }
        assertTrue(await {
            if (!day().filterIsInstance<ExpandableLayout>().single().isExpanded) day().first { it.hasOnClickListeners() }.performClick()
            app.texts(list(R.id.rvReportData)).containsAll(listOf("Depot Budapest", "Budapest, Deak ter", "Budapest, Andrassy ut 1",
                "${app.activity.getString(R.string.label_waiting_time)} 00:30"))
        })
        // Two quick taps on the sheet's arrow: the second comes while the sheet is still opening, which goes on to open.
        val arrow = (list(R.id.rvReportData).parent as View).findViewById<View>(R.id.iv_item_expand).apply { performClick(); performClick() }
        assertTrue(await { !arrow.isShown })
    }

    @Test
    fun waysReportServerErrorShowsTheRetryState() {
        vehicleList()
        openVehicle("ABC-103")
        tab(2)
        assertTrue(await { app.activity.findViewById<View>(R.id.btn_retry).isShown })
        assertTrue(app.activity.getString(R.string.ways_and_stations_not_available) in app.texts())
    }
}
