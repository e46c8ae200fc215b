/*
 * Declares the per-car queries on DriverEventEntity rows, as an abstract class over BaseDao. Reads
 * filter by driving-time type and status and come as Flowable streams. Writes change the ack flag,
 * and updateStatus also takes three statuses, on rows chosen by a list of ids.
 */
package app.data.dao

import eu.melnera.android.dispatcherapp.app.database.entity.driverevent.DriverEventEntity
import eu.melnera.android.dispatcherapp.app.domainmodels.EventStatus
import io.reactivex.Flowable

abstract class DriverEventDao : BaseDao<DriverEventEntity> {

    /**
     * type is nullable here, unlike the enum arguments of EventSummaryDao.getEventsByTypes.
     */
    abstract fun getByTypeAndStatuses(
            carId: Int, type: DriverEventEntity.DrivingTimeType?,
            status1: EventStatus,
            status2: EventStatus
    ): Flowable<List<DriverEventEntity>>

    abstract fun countByStatus(
            carId: Int,
            status: EventStatus): Flowable<Int>


    abstract suspend fun updateStatus(
            ids: List<Long>, isAck: Boolean,
            status1: EventStatus,
            status2: EventStatus,
            status3: EventStatus): Int

    abstract suspend fun deleteAll()

    abstract suspend fun updateFlags(ids: List<Long>, isAck: Boolean)
}
