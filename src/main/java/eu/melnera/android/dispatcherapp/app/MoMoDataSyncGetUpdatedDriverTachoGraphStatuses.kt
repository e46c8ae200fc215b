/*
 * Stores the driver tachograph statuses carried by an update DTO in the local data source, passing
 * the list on as received.
 */
package eu.melnera.android.dispatcherapp.app

import eu.melnera.android.dispatcherapp.networking.model.DriverTachoGraphStatusUpdatesDto

suspend fun MoMoDataSync.getUpdatedDriverTachoGraphStatuses(dto: DriverTachoGraphStatusUpdatesDto) {
    localDataSource.storeDriverTachoUpdates(dto.driverTachoGraphStatuses)
}
