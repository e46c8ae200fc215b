/*
 * Drives the messaging screens end to end in one launched activity, with launch and login done
 * lazily on first need. Lists are read from the RecyclerView adapters' current lists rather than
 * from drawn text. Sends are checked twice: by the status on the newest matching sent item, and by
 * what driver.fleet recorded for each car. The fleet's switches (pushMessage, refuseMessages,
 * expireSessions) set up incoming messages and failures before the UI action. Every wait in the
 * file goes through await, which also moves the main looper's clock so delayed work can run.
 */
package eu.melnera.android.dispatcherapp.app.ui.messages

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.conversations.ui.VehicleMessageAdapter as ConversationAdapter
import app.data.model.MessageTemplateEntity
import app.conversations.mapper.model.ConversationItem.VehicleConversationData
import app.ui.messages.vehiclemessages.list.VehicleMessageAdapter as ThreadAdapter
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.chip.Chip
import com.google.android.material.textfield.TextInputLayout
import d.a.a.a.a.a.i.f.mapping.model.MdtMessageData
import d.a.a.a.a.a.i.f.mapping.model.MdtMessageData.SentMdtMessageData
import eu.melnera.android.dispatcherapp.AppDriver
import eu.melnera.android.dispatcherapp.HostRunner
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.database.LocalDataSource
import eu.melnera.android.dispatcherapp.networking.MDTMessageStatus
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The messages jobs from the start, against the fleet-server stand-in. */
@RunWith(HostRunner::class)
class MessagesStartJobsTest {

    /**
     * Built without launching; conversations() launches it, so a test can pick the login options
     * first.
     */
    private val driver = AppDriver()
    /**
     * Makes launch and login happen at most once per test. JUnit creates a fresh instance for each
     * test method, so every test starts with false.
     */
    private var started = false

    @After
    fun stop() = driver.close()

    /** Like AppDriver.settle, but the main looper's clock moves too, so the send retries' delays pass. */
    private fun await(what: String, done: () -> Boolean) = assertTrue(what, driver.settle(15_000) {
        // Each poll advances the paused main looper 100 ms and runs what falls due. Without this,
        // tasks posted with a delay, such as send retries, would never run.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        // Checked after idling, so the condition sees the effects of the tasks that just ran.
        done()
    })

    /**
     * The remember flag only takes effect on the first call, because later calls skip login.
     */
    private fun conversations(remember: Boolean = false): List<VehicleConversationData> {
        if (!started) {
            started = true
            driver.launch()
            driver.login(remember = remember)
            await("dashboard") { driver.destination() == R.id.dashboardContainerFragment }
            // Setting selectedItemId fires the bottom navigation's selection listener as a tap
            // would, which switches the dashboard to the conversations tab.
            driver.views<BottomNavigationView>().single().selectedItemId = R.id.conversationsFragment
        }
        // Waits on every call, not only the first, so callers always get a loaded list.
        await("conversations") { rows().isNotEmpty() }
        return rows()
    }

    /**
     * Gathers entries from every conversation adapter's currentList and keeps only vehicle
     * entries. The result is empty until an adapter receives its first list.
     */
    private fun rows() = driver.views<RecyclerView>().mapNotNull { it.adapter as? ConversationAdapter }
        .flatMap { it.currentList }.filterIsInstance<VehicleConversationData>()

    private fun openThread(carId: Int) {
        val list = driver.views<RecyclerView>().first { it.adapter is ConversationAdapter }
        // If the car is missing, indexOfFirst gives -1. That position, like a row that is not laid
        // out, has no view holder, so the !! fails the test.
        val position = (list.adapter as ConversationAdapter).currentList.indexOfFirst { (it as? VehicleConversationData)?.carId == carId }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        await("thread") { driver.destination() == R.id.vehicleMessagesFragment }
    }

    private fun thread(): List<MdtMessageData> =
        driver.views<RecyclerView>().mapNotNull { it.adapter as? ThreadAdapter }.flatMap { it.currentList }

    private fun send(text: String) {
        // Treats the last EditText in the hierarchy as the message input.
        driver.views<EditText>().last().setText(text)
        driver.tap(driver.activity.findViewById<ImageView>(R.id.ivEndAction))
    }

    /**
     * Picks the newest sent item with this text. It returns null until one exists, so await keeps
     * polling instead of failing.
     */
    private fun sentStatus(text: String) = thread().filterIsInstance<SentMdtMessageData>().lastOrNull { it.content == text }?.status

    @Test
    fun conversationsListOneRowPerVehicleWithUnreadMarked() {
        conversations()
        driver.fleet.pushMessage(101, "Arrived at the customer")
        // The pushed message moves car 101 to the top, so the wait watches the first row.
        await("unread") { rows().firstOrNull()?.lastMessage == "Arrived at the customer" }
        assertEquals(listOf(101 to false, 102 to true), rows().map { it.carId to it.isRead })
        // Views are listed in row order, so the indicator is VISIBLE for unread 101 and GONE for
        // read 102.
        assertEquals(listOf(View.VISIBLE, View.GONE), driver.views<View>().filter { it.id == R.id.unreadIndicator }.map { it.visibility })
        // Every unread indicator carries a drawable, including the hidden one.
        assertTrue(driver.views<ImageView>().filter { it.id == R.id.unreadIndicator }.all { it.drawable != null })
    }

    @Test
    fun openingThreadMarksItSeen() {
        conversations()
        driver.fleet.pushMessage(102, "Unloaded")
        // Waiting for the unread state first makes the later read state a change the test can
        // observe.
        await("unread") { rows().any { it.carId == 102 && !it.isRead } }
        openThread(102)
        // The newly pushed text comes ahead of the existing message, so the thread lists newest
        // first.
        await("thread of 102") { thread().map { it.content } == listOf("Unloaded", "Unloading finished.") }
        driver.activity.onBackPressedDispatcher.onBackPressed()
        // Back lands on the conversations tab it was opened from.
        await("conversations tab") { driver.destination() == R.id.dashboardContainerFragment &&
            driver.views<BottomNavigationView>().single().selectedItemId == R.id.conversationsFragment && rows().isNotEmpty() }
        // After the thread has been opened, every row, including 102's, must end up read.
        await("seen") { rows().all { it.isRead } }
    }

    @Test
    fun sentMessageIsStoredReachesTheStandInAndShowsAsSent() {
        conversations()
        openThread(102)
        send("On my way")
        // InProgress is the same status the fleet stores for an accepted message, as the next
        // assertion reads.
        await("sent") { sentStatus("On my way") == MDTMessageStatus.InProgress }
        assertEquals(listOf("On my way"), driver.fleet.messagesOf(102).filter { it["Status"].asString == "InProgress" }.map { it["Message"].asString })
    }

    @Test
    fun refusedMessageShowsFailedAndRetrySendsIt() {
        conversations()
        openThread(101)
        // Refusal is switched on before sending, so the first attempt fails and the row shows
        // Failed.
        driver.fleet.refuseMessages = true
        send("Refused first")
        await("failed") { sentStatus("Refused first") == MDTMessageStatus.Failed }
        driver.fleet.refuseMessages = false
        // Refusal is off again, so the retry tapped here is accepted.
        driver.activity.findViewById<View>(R.id.ivMessageSentRetry).performClick()
        await("retried") { sentStatus("Refused first") == MDTMessageStatus.InProgress }
        // The refused attempt leaves nothing on the fleet, so exactly one copy proves the retry
        // was stored once.
        assertEquals(1, driver.fleet.messagesOf(101).count { it["Message"].asString == "Refused first" })
    }

    @Test
    fun expiredSessionIsRenewedWithoutStoringTheMessageTwice() {
        // remember = true keeps credentials, so the app can renew the session on its own after it
        // expires.
        conversations(remember = true)
        openThread(102)
        driver.fleet.expireSessions()
        send("After renewal")
        await("sent") { sentStatus("After renewal") == MDTMessageStatus.InProgress }
        // After renewal the message must appear once, both in the local thread and on the fleet,
        // so the resend does not duplicate it.
        assertEquals(1, thread().count { it.content == "After renewal" })
        assertEquals(1, driver.fleet.messagesOf(102).count { it["Message"].asString == "After renewal" })
    }

    @Test
    fun expiredSessionWithoutStoredCredentialsGoesBackToLogin() {
        conversations()
        openThread(102)
        driver.fleet.expireSessions()
        // With no stored credentials the expired session cannot be renewed, so the send must end
        // on the login screen.
        send("Too late")
        await("login") { driver.destination() == R.id.loginFragment }
    }

    @Test
    fun newMessageToTwoChosenVehiclesReachesBoth() {
        conversations()
        driver.activity.findViewById<View>(R.id.fabConversationsNewMessage).performClick()
        await("new message") { driver.destination() == R.id.newMessageFragment }
        driver.activity.findViewById<View>(R.id.ibGoToContactList).performClick()
        // Three children means all three vehicles are bound before any child is tapped.
        await("contacts") { driver.views<RecyclerView>().any { it.id == R.id.rvVehicleContact && it.childCount == 3 } }
        val contacts = driver.views<RecyclerView>().single { it.id == R.id.rvVehicleContact }
        driver.tap(contacts.getChildAt(1))
        // Children 1 and 2 are the second and third vehicles. The final checks expect 102 and 103
        // to receive the message and 101 not to.
        driver.tap(contacts.getChildAt(2))
        val toolbar = driver.views<MaterialToolbar>().single { it.id == R.id.mtbToolbar }
        // A menu item that is disabled ignores performIdentifierAction, so the test must wait
        // until saving is enabled.
        await("save enabled") { toolbar.menu.findItem(R.id.action_save).isEnabled }
        toolbar.menu.performIdentifierAction(R.id.action_save, 0)
        // One chip for each chosen vehicle.
        await("chips") { driver.views<Chip>().size == 2 }
        send("Depot closes at six")
        await("both") { listOf(102, 103).all { car -> driver.fleet.messagesOf(car).any { it["Message"].asString == "Depot closes at six" } } }
        assertTrue(driver.fleet.messagesOf(101).none { it["Message"].asString == "Depot closes at six" })
    }

    @Test
    fun contactSearchNarrowsTheListAndSelectAllTakesTheShownVehicles() {
        conversations()
        driver.activity.findViewById<View>(R.id.fabConversationsNewMessage).performClick()
        await("new message") { driver.destination() == R.id.newMessageFragment }
        driver.activity.findViewById<View>(R.id.ibGoToContactList).performClick()
        await("contacts") { driver.texts().containsAll(listOf("ABC-101", "ABC-102", "ABC-103")) }
        driver.activity.findViewById<TextInputLayout>(R.id.tilSearch).editText!!.setText("103")
        // The query "103" must hide ABC-101 and ABC-102 and keep ABC-103.
        await("searched") { driver.texts().none { it == "ABC-101" || it == "ABC-102" } && "ABC-103" in driver.texts() }
        // Select all takes only the vehicles still shown after the search, so the chips hold
        // ABC-103 alone.
        driver.tap(driver.activity.findViewById(R.id.flSelectAll))
        val toolbar = driver.views<MaterialToolbar>().single { it.id == R.id.mtbToolbar }
        await("save enabled") { toolbar.menu.findItem(R.id.action_save).isEnabled }
        toolbar.menu.performIdentifierAction(R.id.action_save, 0)
        await("chips") { driver.views<Chip>().map { it.text.toString() } == listOf("ABC-103") }
    }

    @Test
    fun pickedTemplateFillsTheInput() {
        conversations()
        // runBlocking is needed because the DAO's insert is called as a suspending function; the
        // template is stored before the thread opens.
        runBlocking { GlobalContext.get().koin.get<LocalDataSource>().messageTemplateDao.insert(MessageTemplateEntity(0, "Late", "Running late")) }
        openThread(101)
        driver.tap(driver.activity.findViewById(R.id.ivStartAction))
        // One child means only the inserted template is listed.
        await("templates") { driver.views<RecyclerView>().any { it.id == R.id.rvMessageTemplates && it.childCount == 1 } }
        driver.views<RecyclerView>().single { it.id == R.id.rvMessageTemplates }.getChildAt(0).performClick()
        await("back in the thread") { driver.destination() == R.id.vehicleMessagesFragment }
        // The input receives the template's text, "Running late", not its title "Late".
        await("filled") { driver.views<EditText>().last().text.toString() == "Running late" }
    }

    @Test
    fun messagePushedByTheHubAppearsInItsThread() {
        conversations()
        openThread(102)
        driver.fleet.pushMessage(102, "Arrived at the customer")
        // A message pushed while the thread is open must appear without reopening the thread.
        await("pushed") { thread().any { it.content == "Arrived at the customer" } }
    }
}
