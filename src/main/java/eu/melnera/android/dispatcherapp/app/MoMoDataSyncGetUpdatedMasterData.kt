/*
 * Writes the car data from a master data update DTO into the local data source.
 */
package eu.melnera.android.dispatcherapp.app

import eu.melnera.android.dispatcherapp.networking.model.MasterDataUpdatesDTO

suspend fun MoMoDataSync.getUpdatedMasterData(dto: MasterDataUpdatesDTO) {
    localDataSource.storeMasterDataUpdates(dto.carData)
}
