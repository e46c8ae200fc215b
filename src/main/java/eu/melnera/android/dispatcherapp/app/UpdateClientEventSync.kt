/*
 * Stores incoming client events locally, but only while the sync holds a non-empty push token;
 * otherwise the update is dropped.
 */
package eu.melnera.android.dispatcherapp.app

import eu.melnera.android.dispatcherapp.networking.model.ClientEventUpdatesDTO

class UpdateClientEventSync(private val sync: MoMoDataSync){

    suspend operator fun invoke(input: ClientEventUpdatesDTO) {
        if (!sync.pushToken.isNullOrEmpty()) {
            // Persist the new update block
            sync.localDataSource.storeEvents(input.events)
        }
    }
}
