/*
 * Holds one sensor of a car with its event status; the unit, analog value, digital value and
 * sensor id are nullable.
 */
package app.data.model

import eu.melnera.android.dispatcherapp.app.domainmodels.EventStatus

data class SensorEntity(
    val id: Long,
    val carId: Int,
    val name: String,
    val unitOfMeasurement: String?,
    val valueAnalog: Double?,
    val valueDigital: Boolean?,
    val sensorId: String?,
    val eventStatus: EventStatus
)
