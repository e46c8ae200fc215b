/*
 * Holds one driver's tachograph status record as Gson reads it from JSON. Each PascalCase key,
 * such as RemainingDailyDriveTime, is bound to a camelCase property.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

import eu.melnera.android.dispatcherapp.networking.CDEventState

/**
 * Every property is nullable, so a key that is missing or sent as JSON null leaves that property
 * null. Callers must handle null for each remaining-time value rather than assume zero. The
 * CDEventState key is decoded into the CDEventState type through that type's own Gson mapping.
 */
data class DriverTachoGraphStatusModelDto (
    @SerializedName("Car")
    val carId: Int?,
    @SerializedName("Drv")
    val drv: Int?,
    @SerializedName("CDEventState")
    val eventState: CDEventState?,
    @SerializedName("RemainingDailyDriveTime")
    val remainingDailyDriveTime: Int?,
    @SerializedName("RemainingDailyRestTime")
    val remainingDailyRestTime: Int?,
    @SerializedName("RemainingDriveTime")
    val remainingDriveTime: Int?,
    @SerializedName("RemainingRestTime")
    val remainingRestTime: Int?,
    @SerializedName("RemainingRestTimeToCompensate")
    val remainingRestTimeToCompensate: Int?,
    @SerializedName("RemainingTimeToStartDailyRest")
    val remainingTimeToStartDailyRest: Int?,
    @SerializedName("RemainingTwoWeeklyDriveTime")
    val remainingTwoWeeklyDriveTime: Int?,
    @SerializedName("RemainingWeeklyDriveTime")
    val remainingWeeklyDriveTime: Int?,
    @SerializedName("RemainingWeeklyRestTime")
    val remainingWeeklyRestTime: Int?,
    @SerializedName("RemainingWeeklyWorkingTime")
    val remainingWeeklyWorkingTime: Int?
)
