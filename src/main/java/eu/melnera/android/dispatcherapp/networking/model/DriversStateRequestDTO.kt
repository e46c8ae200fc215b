/*
 * Serialises to JSON under the keys AuthSessionToken and DriverIdCollection, the second being a
 * list of integer driver ids.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

data class DriversStateRequestDTO(
        @SerializedName("AuthSessionToken")
        val sessionToken: String,
        @SerializedName("DriverIdCollection")
        val driverIdList: List<Int>
)
