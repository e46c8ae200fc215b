package eu.melnera.android.dispatcherapp.app.ui.driver

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.tabs.TabLayout
import eu.melnera.android.dispatcherapp.AppDriver
import eu.melnera.android.dispatcherapp.HostRunner
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.func_econtrol.widget.EControlRemainingTimeProgressBar
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** From the start: signed in against the fleet stand-in, then the drivers tab and the driver page. */
@RunWith(HostRunner::class)
@Config(qualifiers = "w411dp-h731dp")
class DriverStartJobsTest {

    private val app = AppDriver().launch()

    @After
    fun stop() = app.close()

    /** Signs in and opens the drivers tab, waiting until the fleet's drivers are listed. */
    private fun driversTab() {
        app.login()
        assertTrue(app.settle(15_000) { app.destination() == R.id.dashboardContainerFragment })
        app.settle(1_000)
        app.activity.findViewById<View>(R.id.driverListFragment).performClick()
        assertTrue(app.settle(10_000) { "Toth Anna" in app.texts() })
    }

    private fun names() = app.texts().filter { it in listOf("Kiss Peter", "Nagy Eva", "Toth Anna") }

    /** Types into the toolbar's search field; the list takes the query once it rests for 300 ms (of the looper's clock). */
    private fun search(query: String) {
        app.views<SearchView>().single().setQuery(query, false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    }

    private fun toolbarMenu() = app.views<Toolbar>().first().menu

    @Test
    fun driverListShowsTheFleetsDrivers() {
        driversTab()
        assertEquals(listOf("Kiss Peter", "Nagy Eva", "Toth Anna"), names())
        assertTrue(app.texts().containsAll(listOf("ABC-101", "HU0000000201", "HU0000000203")))
    }

    /** Opens the toolbar's dialog [item], checks [option] in it and confirms. */
    private fun choose(item: Int, vararg options: Int) {
        toolbarMenu().performIdentifierAction(item, 0)
        app.settle(300)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        options.forEach { dialog.findViewById<RadioButton>(it)!!.performClick() }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun searchSortAndFilterChangeTheDriverList() {
        driversTab()
        toolbarMenu().findItem(R.id.action_search).expandActionView()
        search("eva")
        assertTrue(app.settle(3_000) { names() == listOf("Nagy Eva") })
        search("")
        assertTrue(app.settle(3_000) { names().size == 3 })

        choose(R.id.action_sort_by, R.id.rb_sort_remaining_drive_time, R.id.rb_sort_descending)
        assertTrue(app.settle(3_000) { names() == listOf("Nagy Eva", "Kiss Peter", "Toth Anna") })

        // Filtered by tachograph state (offered with eControl): only the resting driver, under a chip that drops the filter.
        choose(R.id.action_filter, R.id.rb_tacho_info_resting)
        assertTrue(app.settle(3_000) { names() == listOf("Nagy Eva") })
        val chip = app.views<Chip>().single { it.isShown }
        assertEquals(app.activity.getString(R.string.narrow_dialog_label_resting), chip.text)
        assertTrue(chip.isCloseIconVisible)
        chip.performCloseIconClick()
        assertTrue(app.settle(3_000) { names().size == 3 && !chip.isShown })
    }

    /** Taps the driver's row in the list and waits for the driver page. */
    private fun openDriver(name: String) {
        driversTab()
        val row = app.views<TextView>().single { it.text == name }
        generateSequence(row as View) { it.parent as? View }.first { it.parent is RecyclerView }.performClick()
        assertTrue(app.settle(3_000) { app.destination() == R.id.driverFragment })
    }

    private fun showPage(title: Int) {
        val tabs = app.views<TabLayout>().single()
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.text == app.activity.getString(title) }.select()
        app.settle(500)
    }

    @Test
    fun tappedDriverOpensTheDriverPageWithThePersonalDataAndContactIntents() {
        openDriver("Kiss Peter")
        assertEquals("Kiss Peter", app.views<Toolbar>().first { it.isShown }.title)
        showPage(R.string.driver_tab_personal)
        assertTrue(app.settle(5_000) { app.texts().containsAll(listOf("+3610000201", "peter@acme.example", "HU0000000201", "ABC-101")) })

        // A dialler, a messaging app and a mail app are installed.
        listOf(Intent.ACTION_DIAL to "tel", Intent.ACTION_VIEW to "sms", Intent.ACTION_SENDTO to "mailto").forEach { (action, scheme) ->
            val handler = ComponentName("other.app", "other.app.$scheme")
            shadowOf(app.activity.packageManager).apply { addActivityIfNotPresent(handler) }.addIntentFilterForActivity(handler,
                IntentFilter(action).apply { addDataScheme(scheme); addCategory(Intent.CATEGORY_DEFAULT) })
        }
        fun started(button: Int): String {
            app.activity.findViewById<View>(button).performClick()
            val intent = shadowOf(app.activity).nextStartedActivity.let {
                if (it.action == Intent.ACTION_CHOOSER) it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!! else it
            }
            return "${intent.action} ${intent.scheme}:${intent.data!!.schemeSpecificPart}"
        }
        assertEquals("${Intent.ACTION_DIAL} tel:+3610000201", started(R.id.btnDriverActionCall))
        assertEquals("${Intent.ACTION_VIEW} sms:+3610000201", started(R.id.btnDriverActionSms))
        assertEquals("${Intent.ACTION_SENDTO} mailto:peter@acme.example", started(R.id.btnDriverActionEmail))
    }

    @Test
    fun drivingTimesShowTheLimitsFromTheServer() {
        openDriver("Kiss Peter")
        showPage(R.string.driver_tab_driving_times)
        // The stand-in's limits (13 h and 4 h 30 min) differ from the driver's current times (10 h and 2 h 30 min), in seconds.
        assertTrue(app.settle(5_000) { app.views<EControlRemainingTimeProgressBar>().size >= 2 })
        val rows = app.views<EControlRemainingTimeProgressBar>().associate { it.title to (it.currentTime to it.maxTime) }
        assertEquals(36000 to 46800, rows["Time to start daily rest:"])
        assertEquals(9000 to 16200, rows["Remaining drive time:"])
        assertTrue(app.texts().containsAll(listOf("2:30", "4 h 30 min")))

        // The drive time is alerted (the stand-in's event 7003): its row opens the alarms tab, filtered to it.
        app.views<EControlRemainingTimeProgressBar>().single { it.title == "Remaining drive time:" }.performClick()
        assertTrue(app.settle(2_000) {
            app.views<TabLayout>().single().selectedTabPosition == 1 &&
                app.views<Chip>().filter { it.isShown }.map { it.text.toString() } == listOf("Remaining drive time")
        })
    }

    @Test
    fun driverAlarmIsAcknowledged() {
        openDriver("Kiss Peter")
        showPage(R.string.vehicle_tab_alarms)
        // The alarms tab's badge counts the driver's active alarm; "acknowledge all" is offered.
        val badge = app.views<TabLayout>().single().getTabAt(1)!!.badge!!
        val acknowledgeAll = app.views<ExtendedFloatingActionButton>().single()
        assertTrue(app.settle(3_000) { badge.isVisible && badge.number == 1 && acknowledgeAll.isEnabled })
        assertTrue("Drive time nearly used up: 2:30 left" in app.texts())

        app.views<TextView>().single { it.id == R.id.btn_alarm }.performClick()
        assertTrue(app.settle(5_000) { !badge.isVisible && !acknowledgeAll.isEnabled })
    }
}
