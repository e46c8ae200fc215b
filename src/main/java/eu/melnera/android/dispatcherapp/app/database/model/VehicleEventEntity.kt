package eu.melnera.android.dispatcherapp.app.database.model

import app.data.model.SensorEventEntity
import eu.melnera.android.dispatcherapp.app.domainmodels.EventStatus

/**
 * One row of the vehicleEvent table, under its column names. It is the SensorEventEntity that the
 * alarm mapping reads, with the same values in the same order.
 */
class VehicleEventEntity(
    val eventId: Long,
    carId: Int,
    val sensorId: String?,
    sensorName: String,
    status: EventStatus,
    val isContinuous: Boolean,
    val startDate: Long,
    val endDate: Long?,
    val isAck: Boolean,
    text: String,
    val acknowledgeInProgress: Boolean
) : SensorEventEntity(
    eventId, carId, sensorId, sensorName, status, isContinuous, startDate, endDate, isAck, text,
    acknowledgeInProgress
)
