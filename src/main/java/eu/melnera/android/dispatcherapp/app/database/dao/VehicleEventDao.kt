package eu.melnera.android.dispatcherapp.app.database.dao

import app.data.dao.BaseDao
import app.data.model.EventStatusEntity
import eu.melnera.android.dispatcherapp.app.database.model.VehicleEventEntity
import eu.melnera.android.dispatcherapp.app.domainmodels.EventStatus
import io.reactivex.Flowable

abstract class VehicleEventDao : BaseDao<VehicleEventEntity> {

    abstract suspend fun getStatusCounts(carId: Int): List<EventStatusEntity>
    abstract fun observeEvents(assetId: Int, filterText: String, status1: EventStatus, status2: EventStatus): Flowable<List<VehicleEventEntity>?>

    abstract suspend fun updateAcknowledged(eventIds: List<Long>, acknowledged: Boolean)

    abstract suspend fun updateStatuses(
        eventIds: List<Long>,
        acknowledged: Boolean,
        alarm: EventStatus,
        alarm2: EventStatus,
        warning: EventStatus
    ): Int
    abstract suspend fun deleteAll()
    abstract suspend fun findByIds(ids: List<Long>): List<VehicleEventEntity>?
    abstract suspend fun findIdsByCarAndSensor(carId: Int, sensorId: String): List<Long>
    abstract fun countByStatus(carId: Int, status: EventStatus): Flowable<Int?>

    // Active events take priority over acknowledged ones
    suspend fun hasAlarmOrAcknowledgeByCarId(carId: Int): EventStatus? {
        // associateBy keeps the last entry for each status, so duplicate status rows collapse into
        // one.
        val map = getStatusCounts(carId).associateBy { it.status }

        // A missing status counts as zero. The result is null when neither ACTIVE nor ACK has a
        // positive count, e.g. only other statuses.
        val statusAlert =
            when {
                (map[EventStatus.ACTIVE]?.count ?: 0) > 0 -> EventStatus.ACTIVE
                (map[EventStatus.ACK]?.count ?: 0) > 0 -> EventStatus.ACK
                else -> null

            }

        return statusAlert
    }
}
