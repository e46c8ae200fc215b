/*
 * Tests PushNotificationService by handing a RemoteMessage built from a Bundle straight to its
 * onMessageReceived, then reading what it posted through the shadow NotificationManager. The
 * helper receive always puts the same two data keys in the Bundle and adds the notification keys
 * only when asked. The two tests therefore differ only in that flag: one expects a notification
 * that opens MainActivity with the data, the other expects none.
 */
package eu.melnera.android.dispatcherapp.app.service

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import eu.melnera.android.dispatcherapp.HostRunner
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A received push shows a notification that opens MainActivity with the push's data. */
@RunWith(HostRunner::class)
class PushNotificationServiceTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Shadow of the app's NotificationManager. Its allNotifications lists what the service posted,
     * so single() below fails on zero or on more than one notification.
     */
    private val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))

    private fun receive(withNotification: Boolean) {
        val bundle = Bundle().apply {
            putString("Type", "1")
            putString("SourceID", "7")
            if (withNotification) {
                // The gcm.n. keys are what RemoteMessage reads as its notification part. Without
                // them the message carries data only.
                putString("gcm.n.e", "1")
                putString("gcm.n.title", "ABC-123")
                putString("gcm.n.body", "Door open")
            }
        }
        // setupService creates the service and runs its onCreate before the message is delivered
        // by a direct call, with no messaging connection involved.
        Robolectric.setupService(PushNotificationService::class.java).onMessageReceived(RemoteMessage(bundle))
    }

    @Test
    fun notificationPayloadIsShownOnTheAppChannelAndOpensMainActivityWithTheData() {
        receive(withNotification = true)

        val shown = notifications.allNotifications.single()
        assertEquals(context.getString(R.string.app_notification_channel_id), shown.channelId)
        assertEquals("ABC-123", shown.extras.getString("android.title"))
        // savedIntent is the Intent the PendingIntent was built from, so the click target and its
        // extras can be checked without firing it.
        val intent = shadowOf(shown.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        // The push's data keys must reach the Intent as string extras with the same names and
        // values.
        assertEquals("1", intent.getStringExtra("Type"))
        assertEquals("7", intent.getStringExtra("SourceID"))
    }

    @Test
    fun dataOnlyMessageShowsNothing() {
        receive(withNotification = false)

        assertTrue(notifications.allNotifications.isEmpty())
    }
}
