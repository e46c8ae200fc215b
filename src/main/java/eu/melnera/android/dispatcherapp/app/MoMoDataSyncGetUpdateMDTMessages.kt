/*
 * Hands the MDT messages from an update DTO to the local data source, passing false as the second
 * argument.
 */
package eu.melnera.android.dispatcherapp.app

import eu.melnera.android.dispatcherapp.networking.model.MDTMessageUpdatesDTO

suspend fun MoMoDataSync.getUpdateMDTMessages(dto: MDTMessageUpdatesDTO) {
    localDataSource.storeMDTMessageUpdates(dto.mdtMessages, false)
}
