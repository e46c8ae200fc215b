/*
 * Stores the car tachograph statuses carried by an update DTO in the local data source, passing
 * the list on as received.
 */
package eu.melnera.android.dispatcherapp.app

import eu.melnera.android.dispatcherapp.networking.model.CarTachoGraphStatusUpdatesDTO

suspend fun MoMoDataSync.getUpdatedCarTachoGraphStatuses(dto: CarTachoGraphStatusUpdatesDTO) {
    localDataSource.storeCarTachoGraphStatusData(dto.carTachoGraphStatuses)
}
