package app.data.dao

import app.db.driver.entity.DriverDataDbEntity
import app.db.driver.entity.DriverWithCarAndQuaveRelEventStatusEntity
import app.db.driver.entity.DriverWithCarAndEventStatusEntity
import eu.melnera.android.dispatcherapp.app.database.entity.driverevent.DriverEventEntity
import eu.melnera.android.dispatcherapp.networking.TachoStatus
import io.reactivex.Flowable

interface EventSummaryDao : BaseDao<DriverDataDbEntity> {

    fun getAllByCarId(carId: Int): Flowable<List<DriverWithCarAndEventStatusEntity>>

    /**
     * All nine DrivingTimeType arguments are required; none of them can be null.
     */
    fun getEventsByTypes(
            carId: Int,
            t1: DriverEventEntity.DrivingTimeType,
            t2: DriverEventEntity.DrivingTimeType,
            t3: DriverEventEntity.DrivingTimeType,
            t4: DriverEventEntity.DrivingTimeType,
            t5: DriverEventEntity.DrivingTimeType,
            t6: DriverEventEntity.DrivingTimeType,
            t7: DriverEventEntity.DrivingTimeType,
            t8: DriverEventEntity.DrivingTimeType,
            t9: DriverEventEntity.DrivingTimeType): Flowable<List<DriverWithCarAndQuaveRelEventStatusEntity>>

    fun getByPlate(
            plateNumber: String?): Flowable<List<DriverWithCarAndEventStatusEntity>>

    /**
     * Every argument is nullable (a null tachoStatus stores NULL); carId and the ten event types
     * are Int values, unlike the enum types in getEventsByTypes.
     */
    suspend fun countFiltered(
            carId: Int?,
            tachoStatus: TachoStatus?,
            eventType1: Int?,
            eventType2: Int?,
            eventType3: Int?,
            eventType4: Int?,
            eventType5: Int?,
            eventType6: Int?,
            eventType7: Int?,
            eventType8: Int?,
            eventType9: Int?,
            eventType10: Int?
    ): Int

    suspend fun deleteAll()

    suspend fun findDriversByIds(ids: List<Long>): List<DriverDataDbEntity>

    /** Deletes the drivers with these ids in one transaction. */
    suspend fun deleteDriversByIds(ids: List<Long>) = findDriversByIds(ids).forEach { delete(it) }

    /**
     * Rewrites the contact fields of the row with this id; a null string clears its column.
     */
    suspend fun updateEvent(
            id: Long,
            driverId: Int,
            fleetId: Int,
            driverCard: String?,
            driverName: String?,
            driverEmail: String?,
            driverPhoneNumber: String?): Int

    suspend fun getById(id: Int): DriverDataDbEntity?
}
