package eu.melnera.android.dispatcherapp.app.ui.vehicle.alarms.domain

import app.network.DispatcherService
import app.alarms.data.AlarmsRepository
import app.mapping.AlarmMapper
import app.dashboard.models.Alarm
import eu.melnera.android.dispatcherapp.app.database.LocalDataSource
import eu.melnera.android.dispatcherapp.app.domainmodels.EventStatus
import eu.melnera.android.dispatcherapp.networking.exceptions.SessionTokenExpiredException
import io.reactivex.Flowable

/**
 * Interactor which handles calls to the local and remote data sources and adapts them to [AlarmsRepository]
 */
class VehicleAlarmsInteractor(
    val localDataSource: LocalDataSource,
    private val remoteDataSource: DispatcherService
) : AlarmsRepository {

    /**
     * Emits only this vehicle's events with ACTIVE or ACK status, mapped to Alarm lists.
     */
    override fun fetchAlarms(vehicleId: Int, locale: String?): Flowable<List<Alarm>> =
        localDataSource.vehicleEventDao.observeEvents(vehicleId, locale, EventStatus.ACTIVE, EventStatus.ACK)
            .map(AlarmMapper(localDataSource))

    override suspend fun acknowledgeAlarms(locale: String?, eventIds: List<Long>) {
        // Marked locally first and reverted when the remote call fails
        localDataSource.updateVehicleEvents(eventIds, true)
        try {
            val response = remoteDataSource.acknowledgeEvents(locale, eventIds)
            // Events are deleted locally only when the server acknowledged every one; a partial
            // result throws and is reverted below.
            when (response.acknowledgedAll) {
                true -> localDataSource.updateVehicleEventAcknowledgeState(eventIds)
                false -> throw IllegalArgumentException("Unable to acknowledge events")
            }

        } catch (throwable: SessionTokenExpiredException) {
            // Session expiry is reverted and rethrown so the caller sees it.
            localDataSource.updateVehicleEvents(eventIds, false)
            throw throwable

        } catch (exception: Exception) {
            // Any other failure is reverted and swallowed, so the caller gets no error.
            localDataSource.updateVehicleEvents(eventIds, false)
        }
    }
}
