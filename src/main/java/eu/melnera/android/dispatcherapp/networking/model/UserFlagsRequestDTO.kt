/*
 * Request body that sends only the session token, under the key authSessionToken.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

data class UserFlagsRequestDTO(
        @SerializedName("authSessionToken")
        val sessionToken: String
)
