/*
 * Holds one sensor reading whose value is a Boolean; only id may be null.
 */
package app.dashboard.models

import eu.melnera.android.dispatcherapp.app.domainmodels.EventStatus

data class DigitalSensor(
    val id: String?,
    val name: String,
    val value: Boolean,
    val eventStatus: EventStatus
)
