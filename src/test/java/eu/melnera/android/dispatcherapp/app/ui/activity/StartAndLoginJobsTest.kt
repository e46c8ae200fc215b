/*
 * Drives the whole app through AppDriver from launch: the login screen, login errors, remembered
 * login across restarts, logout from the drawer, the connection banner and live sync into the
 * local database. Most checks wait with driver.settle, passing a time budget and a condition, and
 * assert its result, so a test fails when the condition is not reached in time. restart tears down
 * the activity, the sync connection, Koin, Timber and the session holder, then reruns the
 * Application's onCreate and launches again, as a new process would. local is fetched from the
 * current Koin context on every read, so after a restart it is the new container's instance.
 */
package eu.melnera.android.dispatcherapp.app.ui.activity

import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.navigation.NavigationView
import com.google.android.material.textfield.TextInputLayout
import d.a.a.a.a.session.SessionHolder
import eu.melnera.android.dispatcherapp.AppDriver
import eu.melnera.android.dispatcherapp.HostRunner
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.DispatcherApplication
import eu.melnera.android.dispatcherapp.app.MoMoDataSync
import eu.melnera.android.dispatcherapp.app.database.LocalDataSource
import java.net.ServerSocket
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.server.FleetServer
import timber.log.Timber

/** From the start, against the fleet server stand-in: login screen, login, auto-login, logout, banner, live sync. */
@RunWith(HostRunner::class)
class StartAndLoginJobsTest {

    /**
     * A var because the banner test closes this driver and replaces it with one bound to a server
     * on a port it picked itself.
     */
    private var driver = AppDriver()
    /**
     * A getter rather than a stored value: restart stops Koin and starts it again, and a stored
     * reference would keep the old container's instance.
     */
    private val local: LocalDataSource get() = GlobalContext.get().koin.get()

    @After
    fun stop() = driver.close()

    private fun string(id: Int) = ApplicationProvider.getApplicationContext<android.content.Context>().getString(id)

    private fun signIn(remember: Boolean = false) {
        // Launches, logs in with the driver's default credentials and waits up to 15 s for the
        // dashboard. remember is passed on to the login form's option.
        driver.launch().login(remember = remember)
        assertTrue(driver.settle(15_000) { driver.destination() == R.id.dashboardContainerFragment })
    }

    /**
     * Returns the latest dialog's text only while that dialog is showing, else null, so a
     * dismissed earlier dialog cannot satisfy the next wait.
     */
    private fun dialogMessage() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        ?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** The banner card: the retry button sits in the card's inner layout. */
    private fun banner(): View = driver.activity.findViewById<View>(R.id.buttonBannerRetry).parent.parent as View

    /** Runs the main looper's clock on so that the banner's slide animation ends. */
    private fun animate(done: () -> Boolean) = driver.settle(15_000) { ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS); done() }

    @Test
    fun startSignedOutShowsTheLoginScreen() {
        driver.launch()
        assertEquals(R.id.loginFragment, driver.destination())
        assertTrue(driver.texts().contains("Log in"))
        // The logout item is hidden while no one is signed in.
        assertEquals(false, driver.views<NavigationView>().single().menu.findItem(R.id.logout).isVisible)
    }

    @Test
    fun loginWithTheRightPasswordReachesTheDashboard() {
        signIn()
        assertEquals("anna/acme", SessionHolder.session?.user?.username)
        assertEquals(true, driver.views<NavigationView>().single().menu.findItem(R.id.logout).isVisible)
    }

    @Test
    fun loginErrorsShowTheirMessages() {
        // All steps share one launched activity. Each error is produced in turn, and each dialog
        // is dismissed before the next login so that dialogMessage sees only the new one.
        driver.launch().login(password = "")
        assertTrue(driver.settle(5_000) {
            driver.views<TextInputLayout>().any { it.id == R.id.passwordLayout && it.error == string(R.string.error_required_field) }
        })
        driver.login(password = "wrong")
        assertTrue(driver.settle(10_000) { dialogMessage() == string(R.string.error_invalid_username_password) })
        ShadowDialog.getLatestDialog().dismiss()
        driver.login("carl/acme", "carl-2024")
        assertTrue(driver.settle(10_000) { dialogMessage() == string(R.string.error_disabled_user) })
        ShadowDialog.getLatestDialog().dismiss()
        // With the server shut down the login request cannot connect, which the app reports as the
        // unknown-network error.
        driver.fleet.shutdown()
        driver.login()
        assertTrue(driver.settle(10_000) { dialogMessage() == string(R.string.error_unknown_network) })
        assertTrue("Log in" in driver.texts())
        assertEquals(R.id.loginFragment, driver.destination())
        // After all four failed attempts the screen is still login and no session exists.
        assertNull(SessionHolder.session)
    }

    @Test
    fun rememberedLoginSignsInAgainAtStartRenewingAnExpiredToken() {
        signIn(remember = true)
        // The token saved by the remembered login, kept to compare with the one after the restart.
        val token = local.sessionToken
        // The server now refuses the old token, so the auto-login at start must obtain a new one.
        driver.fleet.expireSessions()
        restart()
        assertTrue(driver.settle(15_000) { driver.destination() == R.id.dashboardContainerFragment })
        assertEquals("anna/acme", SessionHolder.session?.user?.username)
        // A different token shows that a fresh login ran rather than the stored token being
        // reused.
        assertNotEquals(token, SessionHolder.session?.sessionToken)
    }

    @Test
    fun loginNotRememberedStaysSignedOutAfterARestart() {
        signIn(remember = false)
        restart()
        // settle's result is asserted false: for the whole 2 s the destination never leaves the
        // login screen.
        assertEquals(false, driver.settle(2_000) { driver.destination() != R.id.loginFragment })
        // The stored password is the empty string, so an auto-login has nothing to use.
        assertEquals("", local.loginPassword)
    }

    /** Back leaves the app, the process and its hub connection stay, and a new activity opens: a login by hand, then the auto-login, sign in. */
    @Test
    fun aNewActivityInTheSameProcessSignsInWhileTheHubIsStillConnected() {
        signIn(remember = false)
        // Only the activity is destroyed. Koin, the sync connection and the session holder stay as
        // they are.
        driver.controller.pause().stop().destroy()
        signIn(remember = true)
        driver.controller.pause().stop().destroy()
        // This third launch has no login step, so it can reach the dashboard only through the
        // auto-login from the remembered password.
        driver.launch()
        assertTrue(driver.settle(15_000) { driver.destination() == R.id.dashboardContainerFragment })
        assertNotEquals("", local.loginPassword)
        // The position must arrive over the hub connection kept from the earlier activities.
        driver.fleet.pushPosition(102, 47.6, 21.5)
        assertTrue(driver.settle(10_000) { runBlocking { local.getVehicleDetailsByCarId(102)?.position?.latitude } == 47.6 })
    }

    /** The process ends (its hub connection with it) and the program starts again. */
    private fun restart() {
        driver.controller.pause().stop().destroy()
        // Disconnects before stopKoin, because after it the MoMoDataSync instance can no longer be
        // fetched from the container.
        GlobalContext.get().koin.get<MoMoDataSync>().disconnect()
        stopKoin()
        // Timber's trees are removed so that onCreate starts with none, as a fresh process would.
        Timber.uprootAll()
        // The session holder is static state and outlives the activity unless it is cleared here.
        SessionHolder.session = null
        // Running onCreate again rebuilds what the Application sets up at start, including the
        // Koin container that local reads from.
        ApplicationProvider.getApplicationContext<DispatcherApplication>().onCreate()
        driver.launch()
    }

    @Test
    fun logoutFromTheDrawerReturnsToLoginAndClearsTheSession() {
        signIn(remember = true)
        val drawer = driver.views<DrawerLayout>().single()
        drawer.openDrawer(GravityCompat.START)
        // performIdentifierAction runs the logout item's action as a tap would, without touching
        // the drawer's views.
        driver.views<NavigationView>().single().menu.performIdentifierAction(R.id.logout, 0)
        assertTrue(driver.settle(10_000) { driver.destination() == R.id.loginFragment && "Log in" in driver.texts() })
        assertNull(SessionHolder.session)
        // Both the stored token and the stored password are emptied, so a later start cannot sign
        // in automatically.
        assertEquals("" to "", local.sessionToken to local.loginPassword)
    }

    @Test
    fun bannerShowsWhenTheHubDropsAndRetryReconnects() {
        // Started on a port of its own choice, so that a new stand-in can listen there again.
        val port = ServerSocket(0).use { it.localPort }
        // The field's default driver is closed before it is replaced.
        driver.close()
        driver = AppDriver(FleetServer().start(port))
        signIn(remember = true)
        // Before the drop the banner must be off screen. animate advances the clock so that the
        // hide animation can finish.
        assertTrue(animate { banner().visibility != View.VISIBLE })

        driver.fleet.shutdown()
        assertTrue(animate { banner().visibility == View.VISIBLE && driver.activity.findViewById<View>(R.id.buttonBannerRetry).visibility == View.VISIBLE })

        // A new server on the same port. Its driver takes over the running activity's controller,
        // so the retry reaches the server without a relaunch.
        driver = AppDriver(FleetServer().start(port)).also { it.controller = driver.controller }
        driver.activity.findViewById<View>(R.id.buttonBannerRetry).performClick()
        // The banner must end up fully gone, not merely invisible.
        assertTrue(animate { banner().visibility == View.GONE })
        // first() reads the first state the flow emits, which must be CONNECTED after the retry.
        assertEquals(MoMoDataSync.State.CONNECTED, runBlocking { GlobalContext.get().koin.get<MoMoDataSync>().observeConnectionState().first() })
    }

    @Test
    fun liveSyncFillsTheDatabaseFromInitAndAppliesAPushedPosition() {
        signIn()
        // Car 102's plate appearing in the database shows that the initial load from the server
        // filled the table.
        assertTrue(driver.settle(10_000) { runBlocking { local.getVehicleDetailsByCarId(102)?.licensePlate } == "ABC-102" })
        driver.fleet.pushPosition(102, 47.6, 21.5)
        assertTrue(driver.settle(10_000) { runBlocking { local.getVehicleDetailsByCarId(102)?.position?.latitude } == 47.6 })
    }
}
