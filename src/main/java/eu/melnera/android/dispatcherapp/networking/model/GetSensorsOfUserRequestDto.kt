/*
 * Request body for the sensors-of-user call, holding only the session token under
 * AuthSessionToken.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

data class GetSensorsOfUserRequestDto(
    @SerializedName("AuthSessionToken") val sessionToken: String,
)
