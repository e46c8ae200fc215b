/*
 * Exercises the notifications tab and push handling from launch. receivePush hands a Firebase
 * RemoteMessage built from a Bundle to the app's push service, finds the one notification it posts
 * and returns that notification's saved intent. openPush delivers that intent to the running
 * activity, while one test creates the activity from it before login. The Type and SourceID pair
 * picks the destination: type 1 opens a vehicle, type 2 a driver, and type 3 the notifications
 * tab. An unknown id shows a dialog instead. Topic subscriptions are read from the shadow
 * messaging class's shared topics set.
 */
package eu.melnera.android.dispatcherapp.app.ui.notifications

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.messaging.RemoteMessage
import eu.melnera.android.dispatcherapp.AppDriver
import eu.melnera.android.dispatcherapp.HostRunner
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.service.PushNotificationService
import eu.melnera.android.dispatcherapp.app.ui.activity.MainActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import stubs.playservices.ShadowFirebaseMessaging

/** From the start: the notifications tab, and pushes received, opened and waited for. */
@RunWith(HostRunner::class)
@Config(qualifiers = "w411dp-h731dp")
class NotificationsStartJobsTest {

    /**
     * Not launched on construction, because one test builds the activity itself from a push
     * intent.
     */
    private val driver = AppDriver()

    @After
    fun stop() = driver.close()

    /**
     * Waits for the dashboard, then lets the app settle for another second before the test acts.
     */
    private fun signIn() {
        driver.login()
        assertTrue(driver.settle(15_000) { driver.destination() == R.id.dashboardContainerFragment })
        driver.settle(1_000)
    }

    /**
     * A push as Firebase hands it to the service; returns the intent its notification opens. The notification
     * manager keeps no order (the app posts each under a random id), so the new one is told from those before it.
     */
    private fun receivePush(type: String, sourceId: String): Intent {
        val bundle = Bundle().apply {
            putString("Type", type); putString("SourceID", sourceId)
            // gcm.n.e set to "1" marks the bundle as a notification message, so RemoteMessage
            // exposes gcm.n.title and gcm.n.body as its notification.
            putString("gcm.n.e", "1"); putString("gcm.n.title", "Alarm"); putString("gcm.n.body", "Door open")
        }
        val notifications = shadowOf(ApplicationProvider.getApplicationContext<Context>().getSystemService(NotificationManager::class.java))
        // A snapshot of the existing notifications, taken so the set difference below leaves only
        // the new one. single() fails if the push posts none or more than one.
        val before = notifications.allNotifications.toSet()
        // setupService runs the service's creation lifecycle, and the message is handed straight
        // to onMessageReceived.
        Robolectric.setupService(PushNotificationService::class.java).onMessageReceived(RemoteMessage(bundle))
        // savedIntent is the Intent wrapped inside the notification's PendingIntent.
        return shadowOf((notifications.allNotifications - before).single().contentIntent).savedIntent
    }

    /** Opens a received push in the running activity; the clock moves on, for the app's delays and each push's own action. */
    private fun openPush(type: String, sourceId: String) {
        // Sends the intent to the already running activity as a new intent instead of starting
        // another one.
        driver.controller.newIntent(receivePush(type, sourceId))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /**
     * Returns the first direct child of any RecyclerView whose texts include the given text. It
     * throws when no row matches.
     */
    private fun row(text: String): View = driver.views<RecyclerView>().flatMap { list -> (0 until list.childCount).map(list::getChildAt) }
        .first { text in driver.texts(it) }

    @Test
    fun notificationsTabListsTheFleetsNotificationsAndTheHubsNewOnesSearchNarrowsARowOpensItsVehicle() {
        driver.launch()
        signIn()
        driver.views<BottomNavigationView>().single().selectedItemId = R.id.notificationsFragment
        assertTrue(driver.settle(5_000) { driver.texts().containsAll(listOf("ABC-102", "Temperature above 8 C", "Kiss Peter")) })

        // An event pushed by the hub must reach the open list without any navigation.
        driver.fleet.pushEvent(101, "Door", "Door opened")
        assertTrue(driver.settle(10_000) { "Door opened" in driver.texts() })

        driver.activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_search).expandActionView()
        driver.views<SearchView>().single().setQuery("Temp", false)
        // The query "Temp" must hide both the door row and the driver-name row.
        assertTrue(driver.settle(5_000) { "Door opened" !in driver.texts() && "Kiss Peter" !in driver.texts() })
        assertTrue("Temperature above 8 C" in driver.texts())
        // Cleared, the search brings every row back at once: the list grows to the room it has.
        driver.views<SearchView>().single().setQuery("", false)
        assertTrue(driver.settle(5_000) { driver.texts().containsAll(listOf("Door opened", "Kiss Peter", "Temperature above 8 C")) })

        row("ABC-102").performClick()
        assertTrue(driver.settle(5_000) { driver.destination() == R.id.vehicleFragment })
        assertTrue(driver.settle(5_000) { "ABC-102" in driver.texts() })
    }

    @Test
    fun topicsAreSubscribedAfterLoginAndAPushOpenedThenShowsItsVehicleAndLogoutUnsubscribes() {
        // The topics set is shared across tests, so it is cleared to keep earlier subscriptions
        // out of the count.
        ShadowFirebaseMessaging.topics.clear()
        driver.launch()
        signIn()
        // Compared as a set, so only membership matters, not the order of subscription.
        assertEquals(setOf("acme_anna_1", "acme_anna_2", "acme_anna_3"), ShadowFirebaseMessaging.topics.toSet())

        openPush("1", "102")
        assertTrue(driver.settle(5_000) { driver.destination() == R.id.vehicleFragment })
        assertTrue(driver.settle(5_000) { "ABC-102" in driver.texts() })

        driver.activity.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.logout, 0)
        assertTrue(driver.settle(5_000) { driver.destination() == R.id.loginFragment })
        // Logout must leave no topic subscribed.
        assertEquals(emptySet<String>(), ShadowFirebaseMessaging.topics.toSet())
    }

    @Test
    fun pushesOpenedAfterLoginShowTheirDriverAndTheNotificationsTab() {
        driver.launch()
        signIn()
        openPush("2", "201")
        assertTrue(driver.settle(5_000) { driver.destination() == R.id.driverFragment })
        assertTrue(driver.settle(5_000) { "HU0000000201" in driver.texts() })

        // Type 3 needs no id; an empty SourceID still opens the notifications tab.
        openPush("3", "")
        assertTrue(driver.settle(5_000) { driver.destination() == R.id.dashboardContainerFragment })
        assertTrue(driver.settle(5_000) { "Temperature above 8 C" in driver.texts() })
        // The dashboard must land on its notifications tab, not just any tab.
        assertEquals(R.id.notificationsFragment, driver.views<BottomNavigationView>().single().selectedItemId)
    }

    @Test
    fun anEventPushedByTheHubIsStoredAndListedInItsVehiclesAlarms() {
        driver.launch()
        signIn()
        // The event is pushed before the notification is opened, so the vehicle's alarms already
        // hold it when its page loads.
        driver.fleet.pushEvent(101, "Temperature", "Temperature above 9 C")
        openPush("1", "101")
        assertTrue(driver.settle(5_000) { driver.views<TabLayout>().isNotEmpty() })
        // Selects the second tab, where the vehicle's alarms are listed.
        driver.views<TabLayout>().single().getTabAt(1)!!.select()
        // runCatching turns the exception row() throws while no row matches into a false result,
        // so settle keeps polling.
        assertTrue(driver.settle(5_000) { runCatching { row("Temperature") }.isSuccess })
    }

    @Test
    fun aPushOpenedBeforeLoginWaitsUntilLogin() {
        // The push arrives before any activity exists; its intent is then used to create the
        // activity.
        val intent = receivePush("1", "101")
        // Replacing the controller makes later driver calls, and close in stop(), use this
        // activity.
        driver.controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        driver.settle()
        // The push must not skip login; the app holds on to it until the user signs in.
        assertEquals(R.id.loginFragment, driver.destination())

        driver.login()
        // Right after login the held push opens vehicle 101.
        assertTrue(driver.settle(15_000) { driver.destination() == R.id.vehicleFragment })
        assertTrue(driver.settle(5_000) { "ABC-101" in driver.texts() })
    }

    @Test
    fun aPushWithAnUnknownCarOrDriverIdShowsTheInvalidIdDialog() {
        driver.launch()
        signIn()
        // Compares the latest alert dialog's message with the expected string. With no dialog the
        // result is null, which fails the comparison, so settle keeps polling for up to a second.
        fun dialogShows(message: Int) = driver.settle(1_000) {
            ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message.toString() } == driver.activity.getString(message)
        }
        openPush("1", "999")
        assertTrue(dialogShows(R.string.push_invalid_car_id))
        openPush("2", "999")
        assertTrue(dialogShows(R.string.push_invalid_driver_id))
        // Neither unknown id may navigate away from the dashboard.
        assertEquals(R.id.dashboardContainerFragment, driver.destination())
    }
}
