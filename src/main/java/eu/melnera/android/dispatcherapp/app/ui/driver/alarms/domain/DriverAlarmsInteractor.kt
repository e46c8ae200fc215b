/*
 * Reads driver-event alarms from the local database and sends acknowledgements to the remote
 * service. fetchAlarms streams matching events and maps every emission to a list of Alarm.
 * acknowledgeAlarms sets a local mark on the ids before the network call and clears it again on
 * any failure.
 */
package eu.melnera.android.dispatcherapp.app.ui.driver.alarms.domain

import app.mapping.DriverEventAlarmMapper
import app.dashboard.models.Alarm
import app.alarms.data.AlarmsRepository
import app.network.DispatcherService
import eu.melnera.android.dispatcherapp.app.database.LocalDataSource
import eu.melnera.android.dispatcherapp.app.database.entity.driverevent.DriverEventEntity
import eu.melnera.android.dispatcherapp.app.domainmodels.EventStatus
import eu.melnera.android.dispatcherapp.networking.exceptions.SessionTokenExpiredException
import eu.melnera.android.dispatcherapp.networking.model.AcknowledgeEventResponseDto
import io.reactivex.Flowable

class DriverAlarmsInteractor(
        val localDataSource: LocalDataSource,
        private val remoteDataSource: DispatcherService
) : AlarmsRepository {

    /**
     * A null driverTimeType reaches the DAO as null, and a non-null key is converted with fromKey.
     * Only events in ACTIVE or ACK status are queried.
     */
    override fun fetchAlarms(vehicleId: Int, driverTimeType: String?): Flowable<List<Alarm>> {
        return localDataSource.driverEventDao.getByTypeAndStatuses(
                vehicleId,
                driverTimeType?.let(DriverEventEntity.DrivingTimeType.Companion::fromKey),
                EventStatus.ACTIVE, EventStatus.ACK
        ).map(DriverEventAlarmMapper(localDataSource))
    }

    override suspend fun acknowledgeAlarms(credential: String, ids: List<Long>) {
        // Set before the request, so the local rows change while the call is still pending; each
        // failure path below resets the mark with false.
        localDataSource.updateEventIds(ids, true)
        try {
            val response: AcknowledgeEventResponseDto = remoteDataSource.acknowledgeEvents(credential, ids)
            when (response.acknowledgedAll) {
                true -> localDataSource.driverEventDao.updateStatus(
                        ids,
                        false,
                        EventStatus.ACTIVE,
                        EventStatus.INACTIVE,
                        EventStatus.ACK
                )
                // A partial or missing acknowledgement lands in the generic catch below: the flag is cleared
                // and the error is not propagated.
                false, null -> throw IllegalArgumentException("Unable to acknowledge events")
            }
        } catch (ex: SessionTokenExpiredException) {
            // Caught before the general handler, so an expired session is still rethrown to the
            // caller after the mark is reset.
            localDataSource.updateEventIds(ids, false)
            throw ex
        } catch (ex: Exception) {
            // Any other error from the remote call or the status update is swallowed here once the
            // mark is reset.
            localDataSource.updateEventIds(ids, false)
        }
    }
}
