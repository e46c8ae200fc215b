/*
 * Holds one driver row as an immutable value: identifiers, contact details, tacho slot and status,
 * and ten remaining-time counters.
 */
package app.db.driver.entity

import eu.melnera.android.dispatcherapp.networking.TachoStatus

/**
 * Every field after fleetId is nullable, so a missing value stays null and is distinct from 0.
 * Equality compares all twenty-one fields, including id.
 */
data class DriverDataDbEntity(
    val id: Long,
    val driverId: Int,
    val fleetId: Int,
    val carId: Int?,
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
)
