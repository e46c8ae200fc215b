/*
 * Gson envelope carrying a list of tachograph status records from the "CarTachoGraphStatuses" key.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

data class CarTachoGraphStatusUpdatesDTO(
    @SerializedName("CarTachoGraphStatuses")
    val carTachoGraphStatuses: List<CarTachoGraphStatusModelDTO>
)
