/*
 * Gson body for a login call, sending the login name and password under lowercase JSON keys.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

data class LoginRequestDTO(
    @SerializedName("loginName")
    val loginName : String,
    @SerializedName("password")
    val password : String
)
