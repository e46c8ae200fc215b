/*
 * Login outcomes as an enum, which Gson matches to the status strings the server sends.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

enum class LoginStatusCode {
    @SerializedName("Uninitialized")
    UNINITIALIZED,
    @SerializedName("OK")
    OK,
    @SerializedName("MustChangePwd")
    MUST_CHANGE_PASSWORD,
    @SerializedName("UnknownCar")
    UNKNOWN_CAR,
    @SerializedName("UnknownDriver")
    UNKNOWN_DRIVER,
    @SerializedName("UnknownUser")
    UNKNOWN_USER,
    @SerializedName("DisabledUser")
    DISABLED_USER,
    @SerializedName("InternalError")
    INTERNAL_ERROR
}
