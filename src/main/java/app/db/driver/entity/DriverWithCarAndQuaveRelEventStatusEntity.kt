/*
 * Holds a driver's details and a plateNumber. Instead of one status for the whole row, as in
 * DriverWithCarAndEventStatusEntity, it pairs each remaining-time counter with its own
 * EventStatus.
 */
package app.db.driver.entity

import eu.melnera.android.dispatcherapp.app.domainmodels.EventStatus
import eu.melnera.android.dispatcherapp.networking.TachoStatus

/**
 * Nine counters, from remainingDailyDriveTime through remainingWeeklyRestTime, each sit directly
 * before their own non-null status field. A counter may be null while its status is still
 * required, so a status exists even for an absent value. Positional construction depends on this
 * alternating value-then-status order.
 */
data class DriverWithCarAndQuaveRelEventStatusEntity(
    val id: Long,
    val driverId: Int,
    val driverCard: String?,
    val driverName: String?,
    val driverNameUnaccent: String?,
    val driverEmail: String?,
    val driverPhoneNumber: String?,
    val tachoSlot: Int?,
    val tachoStatus: TachoStatus?,
    val remainingDailyDriveTime: Int?,
    val remainingDailyDriveTimeEventStatus: EventStatus,
    val remainingDailyRestTime: Int?,
    val remainingDailyRestTimeEventStatus: EventStatus,
    val remainingDriveTime: Int?,
    val remainingDriveTimeEventStatus: EventStatus,
    val remainingRestTime: Int?,
    val remainingRestTimeEventStatus: EventStatus,
    val remainingRestTimeToCompensate: Int?,
    val remainingRestTimeToCompensateEventStatus: EventStatus,
    val remainingTimeToStartDailyRest: Int?,
    val remainingTimeToStartDailyRestEventStatus: EventStatus,
    val remainingTwoWeeklyDriveTime: Int?,
    val remainingTwoWeeklyDriveTimeEventStatus: EventStatus,
    val remainingWeeklyDriveTime: Int?,
    val remainingWeeklyDriveTimeEventStatus: EventStatus,
    val remainingWeeklyRestTime: Int?,
    val remainingWeeklyRestTimeEventStatus: EventStatus,
    val plateNumber: String?,
)
