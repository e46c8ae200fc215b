/*
 * Request body that carries the session token to validate, sent as authSessionToken.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

data class ValidateSessionRequestDTO(
        @SerializedName("authSessionToken")
        val sessionToken: String
)
