/*
 * Subscribes and unsubscribes a signed-in user to Firebase Cloud Messaging topics, one per
 * TopicType. The all-topic methods return early when the session has no event server or no user.
 * Otherwise they call the single-topic methods in sensor, tacho, other order. Each call builds the
 * topic name with formatTopicName and awaits the Firebase task, logging success or failure instead
 * of throwing.
 */
package eu.melnera.android.dispatcherapp.app.ui.login.domain

import com.google.firebase.Firebase
import com.google.firebase.messaging.messaging
import kotlinx.coroutines.tasks.await
import d.a.a.a.a.session.WESession
import d.a.a.a.a.session.WEUser
import timber.log.Timber

class PushNotificationInteractor {
    /**
     * Joins account, tenant and topic number with underscores; for example, account "a", tenant
     * "t" and topic 2 give "a_t_2".
     */
    fun formatTopicName(user: WEUser, topic: Int): String {
        return String.format("%s_%s_%d", user.account, user.tenant, topic)
    }
    
    suspend fun subscribeUserToAllTopic(session: WESession) {
        if (!session.hasEventServer()) return
        val user = session.user ?: return
        subscribeUserToPushNotification(user, TopicType.SENSOR_TOPIC)
        subscribeUserToPushNotification(user, TopicType.TACHO_TOPIC)
        subscribeUserToPushNotification(user, TopicType.OTHER_TOPIC)
    }

    suspend fun subscribeUserToPushNotification(user: WEUser, topicType: TopicType) {
        val topicName = formatTopicName(user, topicType.value)
        // runCatching swallows Firebase failures, so one failing topic does not stop the remaining
        // calls in the all-topic methods.
        runCatching {
            Firebase.messaging.subscribeToTopic(topicName).await()
        }.onSuccess {
            Timber.d("Subscribe to topic success, name: $topicName")
        }.onFailure {
            Timber.d("Subscribe to topic failed, name: $topicName")
        }
    }

    suspend fun unsubscribeUserFromAllTopic(session: WESession) {
        if (!session.hasEventServer()) return
        val user = session.user ?: return
        unsubscribeUserFromPushNotification(user, TopicType.SENSOR_TOPIC)
        unsubscribeUserFromPushNotification(user, TopicType.TACHO_TOPIC)
        unsubscribeUserFromPushNotification(user, TopicType.OTHER_TOPIC)
    }
    
    suspend fun unsubscribeUserFromPushNotification(user: WEUser, topicType: TopicType) {
        val topicName = formatTopicName(user, topicType.value)
        runCatching {
            Firebase.messaging.unsubscribeFromTopic(topicName).await()
        }.onSuccess {
            Timber.d("Unsubscribe from topic success, name: $topicName")
        }.onFailure {
            Timber.d("Unsubscribe from topic failed, name: $topicName")
        }
    }
}
