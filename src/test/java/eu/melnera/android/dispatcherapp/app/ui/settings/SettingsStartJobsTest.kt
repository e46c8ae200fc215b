/*
 * Drives settings jobs from launch through the drawer: the server's security code, the server
 * addresses, message templates, vehicle list options and the map/list order editor. Tests sign in
 * through AppDriver and wait for the dashboard. They then open screens through drawer menu
 * actions, where each item's id is also the destination id awaited after it. Settings are changed
 * by clicking preferences or by applying values through their change listeners. Results are read
 * back as the texts of the vehicle list or of an editor, after going back to the dashboard.
 */
package eu.melnera.android.dispatcherapp.app.ui.settings

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.preference.EditTextPreference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import app.settings.preferences.reorder.DragCallback
import eu.melnera.android.dispatcherapp.AppDriver
import eu.melnera.android.dispatcherapp.HostRunner
import eu.melnera.android.dispatcherapp.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

/** The settings jobs driven from the start, through the drawer, against the fleet stand-in. */
@RunWith(HostRunner::class)
class SettingsStartJobsTest {

    private val app = AppDriver()

    @After
    fun stop() = app.close()

    private fun signIn(user: String = "anna/acme", password: String = "anna-2024") {
        app.launch().login(user, password)
        // Sign-in must reach the dashboard within 15 s.
        assertTrue(app.settle(15_000) { app.destination() == R.id.dashboardContainerFragment })
    }

    private fun drawerMenu() = app.activity.findViewById<com.google.android.material.navigation.NavigationView>(R.id.navigationView).menu

    private fun drawer(item: Int) {
        drawerMenu().performIdentifierAction(item, 0)
        // Drawer item ids are awaited as destination ids, so this works only for entries whose
        // menu id equals their navigation destination.
        app.settle(1_000) { app.destination() == item }
    }

    private fun screen(): Fragment = app.activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.primaryNavigationFragment!!

    @Test
    fun wrongSecurityCodeIsRefused() {
        signIn()
        drawer(R.id.settings_fragment)
        (screen() as PreferenceFragmentCompat).findPreference<androidx.preference.Preference>("pref_server")!!.performClick()
        assertTrue(app.settle(1_000) { app.destination() == R.id.security_code_fragment })
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The dialog has a single text field; the code entered here is refused.
        app.allViews(dialog.window!!.decorView).filterIsInstance<android.widget.EditText>().single().setText("1234")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.settle(500)
        // After the refusal the dialog is closed and the app is back in settings, not in server
        // settings.
        assertEquals(R.id.settings_fragment to false, app.destination() to dialog.isShowing)
    }

    @Test
    fun addressSavedInServerSettingsIsUsedByTheNextLogin() {
        val stored = PreferenceManager.getDefaultSharedPreferences(androidx.test.core.app.ApplicationProvider.getApplicationContext())
        // Both address keys are seeded before launch, so only the values saved through the screen
        // can point the next login at the test server; commit writes them at once.
        stored.edit().putString("WEMAPI_SERVER_ADDRESS", "http://127.0.0.1:9/").putString("WEMAPI1_SERVER_ADDRESS", "http://127.0.0.1:9/").commit()
        app.launch()
        // Navigates straight to server settings from the login screen, without signing in.
        Navigation.findNavController(app.activity, R.id.nav_host_fragment).navigate(R.id.server_settings)
        app.settle(1_000) { app.destination() == R.id.server_settings }
        val settings = screen() as PreferenceFragmentCompat
        listOf("WEMAPI_SERVER_ADDRESS", "WEMAPI1_SERVER_ADDRESS").forEach { key ->
            settings.findPreference<EditTextPreference>(key)!!.apply { if (callChangeListener(app.fleet.apiAddress)) text = app.fleet.apiAddress }
        }
        // The address preference's summary shows the new value.
        assertEquals(app.fleet.apiAddress, settings.findPreference<EditTextPreference>("WEMAPI_SERVER_ADDRESS")!!.summary.toString())
        app.activity.onBackPressedDispatcher.onBackPressed()
        // Back from server settings lands on the login screen, where the next login uses the saved
        // address.
        app.settle(500) { app.destination() == R.id.loginFragment }
        app.login()
        assertTrue(app.settle(15_000) { app.destination() == R.id.dashboardContainerFragment })
    }

    @Test
    fun templateIsAddedEditedAndDeletedThroughTheScreens() {
        signIn()
        // The first account holds the messaging licence, so the templates entry shows.
        assertTrue(drawerMenu().findItem(R.id.message_templates).isVisible)
        drawer(R.id.message_templates)
        app.activity.findViewById<android.view.View>(R.id.fabMessageTemplatesAdd).performClick()
        app.settle(1_000) { app.destination() == R.id.messageTemplateAdd }
        assertTrue(app.activity.getString(R.string.message_template_screen_create_title) in app.texts())
        fun save(title: String, message: String) {
            // On both the add and edit screens the first text field is the title and the second
            // the message.
            app.views<android.widget.EditText>().let { it[0].setText(title); it[1].setText(message) }
            app.settle(200)
            app.activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.mtbToolbar).menu.performIdentifierAction(R.id.action_save, 0)
            // Saving returns to the template list, and the wait passes once the title is listed.
            assertTrue(app.settle(5_000) { app.destination() == R.id.message_templates && title in app.texts() })
        }
        save("Late", "Running 10 minutes late")
        fun rowMenu(item: Int) {
            // With one template the first clickable image in the list is its row menu button; the
            // popup menu's item is then performed.
            app.allViews(app.activity.findViewById(R.id.rvMessageTemplates)).first { it is android.widget.ImageView && it.hasOnClickListeners() }.performClick()
            org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(item, 0)
            app.settle(1_000)
        }
        rowMenu(R.id.messageTemplateActionEdit)
        assertTrue(app.settle(5_000) { "Running 10 minutes late" in app.views<android.widget.EditText>().map { it.text.toString() } })
        save("Very late", "Running 20 minutes late")
        // Editing replaced the old title and did not add a second row.
        assertTrue("Late" !in app.texts())
        rowMenu(R.id.messageTemplateActionDelete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(app.settle(5_000) { "Very late" !in app.texts() })
    }

    @Test
    fun templatesEntryIsHiddenWithoutTheMessagingLicence() {
        // This account lacks the messaging licence.
        signIn("bob/acme", "bob-2024")
        assertEquals(false, drawerMenu().findItem(R.id.message_templates).isVisible)
    }

    /**
     * Backs out of settings to the dashboard and reads the vehicle list tab.
     */
    private fun vehicleList(): List<String> {
        app.activity.onBackPressedDispatcher.onBackPressed()
        app.settle(1_000) { app.destination() == R.id.dashboardContainerFragment }
        return listTab()
    }

    private fun listTab(): List<String> {
        app.activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.vehicleListFragment
        // Waits for either a plate or a model name, because the identification setting can show
        // either; the result is read even if the wait runs out.
        app.settle(3_000) { "ABC-101" in app.texts() || "Volvo FH" in app.texts() }
        return app.texts()
    }

    @Test
    fun vehicleIdentificationAndTrailerPlateChangeTheVehicleList() {
        signIn()
        drawer(R.id.settings_fragment)
        val settings = screen() as SettingsFragment
        // The new value goes through the change listener as a user's choice would.
        settings.vehicleIdentification.apply { if (callChangeListener("1")) value = "1" }
        settings.trailerPlateNumber.performClick()
        settings.showRemovedVehicles.performClick()
        val shown = vehicleList()
        // The list then shows model names and not this plate, a trailer plate inside a row's text,
        // and no removed vehicle.
        assertTrue(shown.toString(), "MAN TGX" in shown && "ABC-102" !in shown && shown.any { "TRL-11" in it } && "Ford Transit" !in shown)
    }

    @Test
    fun vehicleFilterHidesAnUnchosenVehicleFromTheList() {
        signIn()
        drawer(R.id.settings_fragment)
        (screen() as SettingsFragment).vehicleFilter.performClick()
        app.settle(3_000) { app.views<android.widget.CheckBox>().any { it.text == "ABC-102" } }
        // Clicks the row for ABC-102 to take it out of the filter.
        val row = app.views<android.widget.CheckBox>().first { it.text == "ABC-102" }
        app.tap(row)
        app.settle(200)
        app.activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.mtbToolbar).menu.performIdentifierAction(R.id.action_save, 0)
        assertTrue(app.settle(5_000) { app.destination() == R.id.settings_fragment })
        val shown = vehicleList()
        // Only the unchosen vehicle is missing from the list.
        assertTrue(shown.toString(), "ABC-101" in shown && "ABC-103" in shown && "ABC-102" !in shown)
    }

    @Test
    fun reorderedAttributesAreSavedShownInThatOrderAndReset() {
        signIn()
        val address = "Budapest, Andrassy ut 1"
        // By default the list shows the vehicle's address.
        assertTrue(address in listTab())
        fun editor(): List<String> {
            drawer(R.id.settings_fragment)
            (screen() as SettingsFragment).evreFen.performClick()
            app.settle(1_000) { app.destination() == R.id.display_customization_settings }
            (screen() as PreferenceFragmentCompat).findPreference<androidx.preference.Preference>("pref_display_customization_map_list")!!.performClick()
            // More than three texts means the editor's rows are bound.
            app.settle(3_000) { app.destination() == R.id.display_customization_settings_map_list && app.texts(list()).size > 3 }
            return app.texts(list())
        }
        fun toolbar(item: Int): List<String> {
            app.activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.mtb_toolbar).menu.performIdentifierAction(item, 0)
            app.settle(2_000) { app.destination() == R.id.display_customization_settings }
            app.activity.onBackPressedDispatcher.onBackPressed()
            app.settle(1_000) { app.destination() == R.id.settings_fragment }
            return vehicleList()
        }
        val defaults = editor()
        // The drag callback is built on the editor's own view model and called directly instead of
        // through touch events.
        val callback = DragCallback((screen() as eu.melnera.android.dispatcherapp.app.ui.settings.evrefen.shared.BaseEvreFenFragment).viewModel)
        val first = list().findViewHolderForAdapterPosition(1)!!
        // onMove moves the row at position 1 to position 2, and clearView ends the drag. Defaults
        // [a, b, c, d, …] become [a, c, b, d, …].
        callback.onMove(list(), first, list().findViewHolderForAdapterPosition(2)!!)
        callback.clearView(list(), first)
        app.settle(200)
        val dragged = app.texts(list())
        assertEquals(defaults.take(1) + defaults[2] + defaults[1] + defaults.drop(3), dragged)
        val shown = toolbar(R.id.action_save)
        // After saving, the driver's name shows in the list and the address no longer does.
        assertTrue(shown.toString(), "Kiss Peter" in shown && address !in shown)
        // The editor reopens with the dragged order.
        assertEquals(dragged, editor())
        // Reset brings the address back to the list.
        assertTrue(address in toolbar(R.id.action_reset))
        // After the reset the editor shows its default order again.
        assertEquals(defaults, editor())
    }

    private fun list() = app.activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_display_customization_list)
}

