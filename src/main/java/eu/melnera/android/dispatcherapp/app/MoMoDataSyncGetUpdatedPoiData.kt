/*
 * Stores the POI data carried by an update DTO in the local data source.
 */
package eu.melnera.android.dispatcherapp.app

import eu.melnera.android.dispatcherapp.networking.model.POIUpdatesDTO

suspend fun MoMoDataSync.getUpdatedPoiData(dto: POIUpdatesDTO) {
    localDataSource.storePoiUpdates(dto.poiData)
}
