package app.data.dao

import app.data.model.SensorEntity
import eu.melnera.android.dispatcherapp.app.domainmodels.EventStatus

interface EventDao : BaseDao<SensorEntity> {

    /**
     * Only eventStatus is non-null; every detail field accepts null.
     */
    suspend fun updateEvent(
        rowId: Int,
        name: String?,
        unitOfMeasurement: String?,
        valueAnalog: Double?,
        valueDigital: Boolean?,
        sensorId: String?,
        eventStatus: EventStatus
    )


    suspend fun countByPlate(carId: Int, plateNumber: String): Int


    /**
     * Unlike updateEvent, this returns an Int and leaves eventStatus untouched.
     */
    suspend fun updateDetails(
        rowId: Int,
        name: String?,
        unitOfMeasurement: String?,
        sensorId: String?,
        valueAnalog: Double?,
        valueDigital: Boolean?
    ): Int

    suspend fun deleteAll()
}
