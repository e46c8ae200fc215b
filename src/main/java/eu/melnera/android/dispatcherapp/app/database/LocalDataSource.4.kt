package eu.melnera.android.dispatcherapp.app.database

import app.data.dao.CarDao
import app.data.dao.DocumentDao
import app.data.dao.DriverDao
import app.data.dao.EventDao
import app.data.dao.EventSummaryDao
import app.data.dao.NotificationDao
import app.data.dao.PoiCoordinateDao
import app.data.dao.RouteDao
import app.db.driver.entity.DriverDataDbEntity
import com.google.gson.Gson
import eu.melnera.android.dispatcherapp.networking.CDEventState
import eu.melnera.android.dispatcherapp.networking.TachoStatus
import eu.melnera.android.dispatcherapp.networking.model.DriverModelDTO
import eu.melnera.android.dispatcherapp.networking.model.DriverTachoGraphStatusModelDto
import app.ui.util.b
import timber.log.Timber

class LocalDataSource(
    private val routeDao: RouteDao,
    private val poiCoordinateDao: PoiCoordinateDao,
    private val driverDao: DriverDao,
    private val eventDao: EventDao,
    private val eventSummaryDao: EventSummaryDao,
    private val carDao: CarDao,
    private val documentDao: DocumentDao,
    private val notificationDao: NotificationDao,
    private val gson: Gson
) {

    suspend fun storeDriverTachoUpdates(driverTachoGraphStatusModelList: List<DriverTachoGraphStatusModelDto>) {
        // Items are written one DAO call at a time, so a failure partway leaves earlier items
        // stored.
        for (statusUpdate in driverTachoGraphStatusModelList) {
            // Map the received event state to the tacho status stored locally
            val tachoStatus = statusUpdate.eventState?.let {
                // Any other state maps to null, as does a missing eventState. The null status is
                // still passed on.
                when (it) {
                    CDEventState.RESTING -> TachoStatus.RESTING
                    CDEventState.AVAILABLE -> TachoStatus.AVAILABLE
                    CDEventState.WORKING -> TachoStatus.WORKING
                    CDEventState.DRIVING -> TachoStatus.DRIVING
                    else -> null
                }
            }
            driverDao.countFiltered(
                statusUpdate.drv, tachoStatus,
                statusUpdate.remainingDailyDriveTime, statusUpdate.remainingDailyRestTime,
                statusUpdate.remainingDriveTime, statusUpdate.remainingRestTime, statusUpdate.remainingRestTimeToCompensate,
                statusUpdate.remainingTimeToStartDailyRest, statusUpdate.remainingTwoWeeklyDriveTime, statusUpdate.remainingWeeklyDriveTime,
                statusUpdate.remainingWeeklyRestTime, statusUpdate.remainingWeeklyWorkingTime
            )
        }
        // Logs the list size, not the number of rows changed, even for an empty list.
        Timber.d("Updated ${driverTachoGraphStatusModelList.size} Driver tacho status data data!")
    }


    suspend fun storeDriverDataUpdates(driverModelList: List<DriverModelDTO>) {
        for (driverData in driverModelList) {
            // The update count decides between update and insert. Zero means no row matched, so
            // the driver is inserted instead.
            val updatedCount = driverDao.updateEvent(
                driverData.id, driverData.driverId, driverData.fleetId, driverData.driverCard,
                driverData.name, driverData.email, driverData.phoneNumber
            )
            // Insert the driver when no existing row was updated
            if (updatedCount == 0) {
                // Only the insert path stores carId and slotNumber; the update call leaves them
                // untouched on existing rows. Columns the DTO does not supply stay null, and the
                // second name value is computed only when name is non-null.
                val eventData = DriverDataDbEntity(
                    driverData.id, driverData.driverId, driverData.fleetId, driverData.carId, driverData.driverCard,
                    driverData.name, driverData.name?.let { b.t0(it) },
                    driverData.email, driverData.phoneNumber, driverData.slotNumber,
                    null, null, null, null,
                    null, null, null, null,
                    null, null, null
                )
                driverDao.insert(eventData)
            }
        }
        Timber.d("Updated ${driverModelList.size} Driver data!")
    }
}
