/*
 * Holds a driver's identity, contact data and tacho state as one immutable value. Each of the nine
 * remaining-time counters is a nullable Int and is paired with a non-null EventStatus field named
 * after it with the suffix EventStatus, so a status is always present even when its time is
 * missing.
 */
package app.dashboard.models

import eu.melnera.android.dispatcherapp.app.domainmodels.EventStatus
import eu.melnera.android.dispatcherapp.networking.TachoStatus

/**
 * id and driverId are two separate identifiers, and the generated equals compares both of them.
 */
data class DriverDetails(
    val id: Long,
    val driverId: Int,
    val card: String?,
    val name: String?,
    val nameUnaccent: String?,
    val email: String?,
    val phoneNumber: String?,
    val plateNumber: String?,
    val tachoSlot: Int?,
    val tachoStatus: TachoStatus?,
    val remainingDailyDriveTime: Int?,
    val remainingDailyRestTime: Int?,
    val remainingDriveTime: Int?,
    val remainingRestTime: Int?,
    val remainingRestTimeToCompensate: Int?,
    val remainingTimeToStartDailyRest: Int?,
    val remainingTwoWeeklyDriveTime: Int?,
    val remainingWeeklyDriveTime: Int?,
    val remainingWeeklyRestTime: Int?,
    val remainingDailyDriveTimeEventStatus: EventStatus,
    val remainingDailyRestTimeEventStatus: EventStatus,
    val remainingDriveTimeEventStatus: EventStatus,
    val remainingRestTimeEventStatus: EventStatus,
    val remainingRestTimeToCompensateEventStatus: EventStatus,
    val remainingTimeToStartDailyRestEventStatus: EventStatus,
    val remainingTwoWeeklyDriveTimeEventStatus: EventStatus,
    val remainingWeeklyDriveTimeEventStatus: EventStatus,
    val remainingWeeklyRestTimeEventStatus: EventStatus,
)
