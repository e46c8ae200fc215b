/*
 * Persists incoming client notification updates locally only when the sync has a non-empty push
 * token, and otherwise discards them.
 */
package eu.melnera.android.dispatcherapp.app

import eu.melnera.android.dispatcherapp.networking.model.ClientNotificationUpdatesDTO

class UpdateClientNotificationSync(private val sync: MoMoDataSync) {

    suspend operator fun invoke(input: ClientNotificationUpdatesDTO) {
        if (!sync.pushToken.isNullOrEmpty()) {
            // Persist the new update block
            sync.localDataSource.storeClientNotificationUpdates(input.notifications, false)
        }
    }
}
