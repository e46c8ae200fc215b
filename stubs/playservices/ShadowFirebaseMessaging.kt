package stubs.playservices

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stand-in for Google Play services' topic subscriptions, which the Robolectric host lacks: the
 * served firebase-messaging waits for Play services to register a topic, so its task never ends
 * here. This shadow of [FirebaseMessaging] (registered in robolectric.properties for the tests and
 * the start) keeps the topics this device is subscribed to.
 */
@Implements(FirebaseMessaging::class)
class ShadowFirebaseMessaging {

    @Implementation
    fun subscribeToTopic(topic: String): Task<Void> {
        topics += topic
        return Tasks.forResult(null)
    }

    @Implementation
    fun unsubscribeFromTopic(topic: String): Task<Void> {
        topics -= topic
        return Tasks.forResult(null)
    }

    companion object {
        /** The topics the device is subscribed to. */
        @JvmStatic
        val topics: MutableSet<String> = java.util.Collections.synchronizedSet(mutableSetOf())
    }
}
