/*
 * Holds one driver's remaining time allowances, the current CD event state, and the car and driver
 * ids, each mapped from a PascalCase JSON key.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

import eu.melnera.android.dispatcherapp.networking.CDEventState

/**
 * Gson fills these fields by reflection, so a key missing from the JSON can leave an Int at 0, or
 * driverName or cdEventState null, despite their non-null types. Each value is kept exactly as
 * sent, and nothing here checks ranges or that the counts are non-negative.
 */
data class CurrentDriverState(
    @SerializedName("RemainingDailyDriveTime")
    val remainingDailyDriveTime: Int,
    @SerializedName("RemainingDailyRestTime")
    val remainingDailyRestTime: Int,
    @SerializedName("RemainingDriveTime")
    val remainingDriveTime: Int,
    @SerializedName("RemainingRestTime")
    val remainingRestTime: Int,
    @SerializedName("RemainingRestTimeToCompensate")
    val remainingRestTimeToCompensate: Int,
    @SerializedName("RemainingTimeToStartDailyRest")
    val remainingTimeToStartDailyRest: Int,
    @SerializedName("RemainingTwoWeeklyDriveTime")
    val remainingTwoWeeklyDriveTime: Int,
    @SerializedName("RemainingWeeklyDriveTime")
    val remainingWeeklyDriveTime: Int,
    @SerializedName("RemainingWeeklyRestTime")
    val remainingWeeklyRestTime: Int,
    @SerializedName("RemainingWeeklyWorkingTime")
    val remainingWeeklyWorkingTime: Int,
    @SerializedName("CDEventState")
    val cdEventState: CDEventState,
    @SerializedName("CarId")
    val carId: Int,
    @SerializedName("DriverId")
    val driverId: Int,
    @SerializedName("DriverName")
    val driverName: String,
)
