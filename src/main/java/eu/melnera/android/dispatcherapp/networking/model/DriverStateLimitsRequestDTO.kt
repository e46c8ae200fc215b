/*
 * Gson writes this record as the JSON body {"authSessionToken": token}.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

data class DriverStateLimitsRequestDTO(
    @SerializedName("authSessionToken")
    val sessionToken: String
)
