/*
 * Groups ten non-null remaining-time counters into an immutable data class that is compared and
 * copied by value.
 */
package app.dashboard.models

data class DriverStateLimits(
    val remainingDriveTime: Int,
    val remainingRestTime: Int,
    val remainingDailyDriveTime: Int,
    val remainingDailyRestTime: Int,
    val remainingTimeToStartDailyRest: Int,
    val remainingWeeklyDriveTime: Int,
    val remainingWeeklyRestTime: Int,
    val remainingWeeklyWorkingTime: Int,
    val remainingTwoWeeklyDriveTime: Int,
    val remainingRestTimeToCompensate: Int
)
