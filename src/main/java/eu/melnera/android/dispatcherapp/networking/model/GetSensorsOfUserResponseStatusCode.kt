/*
 * Maps the status strings of the sensors-of-user reply to enum constants.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

enum class GetSensorsOfUserResponseStatusCode {
    @SerializedName("Uninitialized")
    UNINITIALIZED,
    @SerializedName("InternalError")
    INTERNAL_ERROR,
    @SerializedName("SessionValidationFailed")
    SESSION_VALIDATION_FAILED,
    @SerializedName("OK")
    OK,
    @SerializedName("UnknownAuthSession")
    EXPIRED_SESSION,
    /**
     * Both the short and the fully qualified string report an unknown session, so code checking
     * for expiry must test both constants.
     */
    @SerializedName("WEISAuth.ValidateSessionResult.UnknownAuthSession")
    EXPIRED_SESSION_LONG,
}
