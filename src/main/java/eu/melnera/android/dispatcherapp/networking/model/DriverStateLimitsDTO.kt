/*
 * Gson decodes the "DriverStateLimits" object of a limits response into these ten remaining-time
 * counters, each a non-null Int.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

/**
 * No unit conversion or range check happens here: values are kept as sent. If a key is absent,
 * Gson leaves its field at 0, which cannot be told apart from a real 0.
 */
data class DriverStateLimitsDTO(
    @SerializedName("RemainingDriveTime") val remainingDriveTime: Int,
    @SerializedName("RemainingRestTime") val remainingRestTime: Int,
    @SerializedName("RemainingDailyDriveTime") val remainingDailyDriveTime: Int,
    @SerializedName("RemainingDailyRestTime") val remainingDailyRestTime: Int,
    @SerializedName("RemainingTimeToStartDailyRest") val remainingTimeToStartDailyRest: Int,
    @SerializedName("RemainingWeeklyDriveTime") val remainingWeeklyDriveTime: Int,
    @SerializedName("RemainingWeeklyRestTime") val remainingWeeklyRestTime: Int,
    @SerializedName("RemainingWeeklyWorkingTime") val remainingWeeklyWorkingTime: Int,
    @SerializedName("RemainingTwoWeeklyDriveTime") val remainingTwoWeeklyDriveTime: Int,
    @SerializedName("RemainingRestTimeToCompensate") val remainingRestTimeToCompensate: Int
)
