/*
 * Carries a driver's details and the same ten remaining-time counters, plus a plateNumber and one
 * EventStatus for the whole row. It has no fleetId or carId, unlike DriverDataDbEntity.
 */
package app.db.driver.entity

import eu.melnera.android.dispatcherapp.app.domainmodels.EventStatus
import eu.melnera.android.dispatcherapp.networking.TachoStatus

/**
 * Besides id and driverId, eventStatus is the only non-nullable field. Every instance must
 * therefore get a status, even when all counters are null.
 */
data class DriverWithCarAndEventStatusEntity(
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
    val remainingDailyRestTime: Int?,
    val remainingDriveTime: Int?,
    val remainingRestTime: Int?,
    val remainingRestTimeToCompensate: Int?,
    val remainingTimeToStartDailyRest: Int?,
    val remainingTwoWeeklyDriveTime: Int?,
    val remainingWeeklyDriveTime: Int?,
    val remainingWeeklyRestTime: Int?,
    val remainingWeeklyWorkingTime: Int?,
    val plateNumber: String?,
    val eventStatus: EventStatus
)
