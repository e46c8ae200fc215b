package app.vehicle.map.data

import app.network.DispatcherService

/**
 * Wraps the remote DispatcherService as its only data source.
 */
class VehicleMapRepository(
    private val remoteDataSource: DispatcherService
) {
    /** The ways-and-stations report call goes straight to the server. */
    val repository: DispatcherService get() = remoteDataSource
}
