/*
 * Holds one sensor event of a car as a set of immutable values.
 */
package app.data.model

import eu.melnera.android.dispatcherapp.app.domainmodels.EventStatus

/**
 * This is an open class, not a data class, so it has no generated equals, hashCode or copy.
 * Instances compare by identity unless a subclass overrides equals.
 */
open class SensorEventEntity(
    val timestamp: Long,
    val carId: Int,
    val sensorCode: String?,
    val sensorName: String,
    val status: EventStatus,
    val acknowledged: Boolean,
    val endTime: Long,
    val endTimeOrNull: Long?,
    val isActive: Boolean,
    val text: String,
    val isResolved: Boolean
)
