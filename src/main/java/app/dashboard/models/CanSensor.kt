/*
 * Holds one sensor reading with the same fields as AnalogSensor; id, unit and value may be null.
 */
package app.dashboard.models

import eu.melnera.android.dispatcherapp.app.domainmodels.EventStatus

data class CanSensor(
    val id: String?,
    val name: String,
    val unitOfMeasurement: String?,
    val value: Double?,
    val eventStatus: EventStatus
)
