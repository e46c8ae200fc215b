/*
 * Writes incoming driver data updates to the local data source, with no push token check.
 */
package eu.melnera.android.dispatcherapp.app

import eu.melnera.android.dispatcherapp.networking.model.DriverUpdatesDTO

class UpdateDriverDataSync(private val sync: MoMoDataSync){

    suspend operator fun invoke(input: DriverUpdatesDTO) {
        sync.localDataSource.storeDriverDataUpdates(input.driverData)
    }
}
