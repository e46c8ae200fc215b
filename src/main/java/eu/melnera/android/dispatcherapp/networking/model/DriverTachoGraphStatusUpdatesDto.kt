/*
 * Wraps the DriverTachoGraphStatuses JSON array as a list of tachograph status records.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

data class DriverTachoGraphStatusUpdatesDto(
    @SerializedName("DriverTachoGraphStatuses")
    val driverTachoGraphStatuses: List<DriverTachoGraphStatusModelDto>
)
