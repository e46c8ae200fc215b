/*
 * Holds nine nullable remaining-time values; unlike DriverStateLimits, which has ten non-null
 * counters, it has no remainingWeeklyWorkingTime field.
 */
package app.dashboard.models

data class TachoDetails(
    val remainingDailyDriveTime: Int?,
    val remainingDailyRestTime: Int?,
    val remainingDriveTime: Int?,
    val remainingRestTime: Int?,
    val remainingRestTimeToCompensate: Int?,
    val remainingTimeToStartDailyRest: Int?,
    val remainingTwoWeeklyDriveTime: Int?,
    val remainingWeeklyDriveTime: Int?,
    val remainingWeeklyRestTime: Int?
)
