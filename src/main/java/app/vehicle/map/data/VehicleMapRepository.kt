package app.vehicle.map.data

import app.network.DispatcherService

/**
 * Wraps the remote DispatcherService as its only data source.
 */
class VehicleMapRepository(
    private val remoteDataSource: DispatcherService
) {
}
