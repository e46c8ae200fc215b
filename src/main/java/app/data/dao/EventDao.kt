/*
 * Declares reads and writes on a car's SensorEntity rows, picked by sensorId.
 */
package app.data.dao

import app.data.model.SensorEntity
import eu.melnera.android.dispatcherapp.app.domainmodels.EventStatus

interface EventDao : BaseDao<SensorEntity> {

    /**
     * Every detail argument may be null, but rowId and eventStatus may not.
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


    suspend fun countByPlate(carId: Int, sensorId: String?): Int


    suspend fun updateDetails(
        carId: Int,
        sensorId: String?,
        name: String?,
        unitOfMeasurement: String?,
        valueAnalog: Double?,
        valueDigital: Boolean?
    ): Int

    /**
     * Passes carId as updateEvent's rowId with the same details and always sets
     * EventStatus.INACTIVE. It returns Unit, not a row id.
     */
    suspend fun insertSensor(
        carId: Int, name: String?, unitOfMeasurement: String?, valueAnalog: Double?, valueDigital: Boolean?, sensorId: String?
    ) = updateEvent(carId, name, unitOfMeasurement, valueAnalog, valueDigital, sensorId, EventStatus.INACTIVE)

    suspend fun deleteAll()
}
