/*
 * Gson model of a login reply: a LoginStatusCode plus a session token that may be null.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

data class LoginResponseDTO(
    @SerializedName("Status")
    val status: LoginStatusCode,
    @SerializedName("SessionToken")
    val sessionToken: String?
)
