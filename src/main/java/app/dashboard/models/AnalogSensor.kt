/*
 * Holds one analog sensor reading; id, unit and value may be null.
 */
package app.dashboard.models

import eu.melnera.android.dispatcherapp.app.domainmodels.EventStatus

data class AnalogSensor(
    val id: String?,
    val name: String,
    val unitOfMeasurement: String?,
    val value: Double?,
    val eventStatus: EventStatus
)
