/*
 * Holds one alarm event as an immutable value; endDate and text may be null, and equality compares
 * all nine fields.
 */
package app.dashboard.models

import eu.melnera.android.dispatcherapp.app.domainmodels.AlarmLabel
import eu.melnera.android.dispatcherapp.app.domainmodels.EventStatus

data class Alarm(
    val eventId: Long,
    val name: String,
    val status: EventStatus,
    val isContinuous: Boolean,
    val startDate: Long,
    val endDate: Long?,
    val isAck: Boolean,
    val text: AlarmLabel?,
    val isInProgress: Boolean,
)
