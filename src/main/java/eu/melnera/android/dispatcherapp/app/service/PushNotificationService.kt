/*
 * Turns incoming Firebase push messages into system notifications that open MainActivity when
 * tapped. A message's data map is carried into the activity as intent extras. Messages without a
 * notification payload show nothing. Token refreshes are only logged.
 */
package eu.melnera.android.dispatcherapp.app.service

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.ui.activity.MainActivity

import kotlin.random.Random

import timber.log.Timber

/**
 * Receives push messages and displays them to user.
 */
class PushNotificationService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        val notification = message.notification
        val data = message.data

        applicationContext?.let {
            // Data-only messages, where notification is null, are dropped without any
            // notification.
            if (notification != null) {
                val intent = Intent(it, MainActivity::class.java).apply {
                    // Each data entry becomes a string extra, so MainActivity reads the push
                    // fields by their keys.
                    putExtras(bundleOf(*data.toList().toTypedArray()))
                    // If MainActivity is already in the task, activities above it are cleared and
                    // the existing instance receives the intent instead of a new one being
                    // created.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    // PendingIntent matching ignores extras, so a unique action keeps each
                    // notification from reusing an earlier intent with stale data.
                    action = "${System.currentTimeMillis()}"
                }

                // The pending intent can be sent only once, and its intent cannot be changed by
                // the receiver.
                val pendingIntent = PendingIntent.getActivity(
                    it, 0, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                )

                // A missing title or body falls back to an empty string rather than failing.
                val title = notification.title ?: ""
                val content = notification.body ?: ""
                val channelId = it.getString(R.string.app_notification_channel_id)

                val notificationBuilder =
                    NotificationCompat.Builder(it, channelId).apply {
                        setSmallIcon(R.drawable.melnera_emblem)
                        setColor(ContextCompat.getColor(it, R.color.colorMelneRa))
                        setDefaults(Notification.DEFAULT_ALL)
                        setAutoCancel(true)
                        setContentTitle(title)
                        setContentText(content)
                        setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        setContentIntent(pendingIntent)
                    }

                with(NotificationManagerCompat.from(it)) {
                    // A random id keeps new notifications from replacing earlier ones, although
                    // two ids can collide.
                    notify(Random.nextInt(), notificationBuilder.build())
                }
            }
        }
    }

    override fun onNewToken(token: String) {
        // The token itself is a credential and is kept out of the log.
        Timber.d("Firebase token refreshed")
    }
}
