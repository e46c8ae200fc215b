/*
 * Status codes of a driver-states response, mapped from wire strings by Gson through
 * SerializedName, so the constants can follow Kotlin naming.
 */
package eu.melnera.android.dispatcherapp.networking

import com.google.gson.annotations.SerializedName

enum class GetDriverStatesResponseStatusCode {
    @SerializedName("Uninitialized")
    UNINITIALIZED,
    @SerializedName("OK")
    OK,
    @SerializedName("InternalError")
    INTERNAL_ERROR,
    @SerializedName("UnknownFleet")
    UNKNOWN_FLEET,
    @SerializedName("TooLargeRequest")
    TOO_LARGE_REQUEST,
    @SerializedName("SessionValidationFailed")
    SESSION_VALIDATION_FAILED,
    /**
     * Two different wire strings, the short form and the dotted form below, both mean an expired
     * session.
     */
    @SerializedName("UnknownAuthSession")
    EXPIRED_SESSION,
    @SerializedName("WEISAuth.ValidateSessionResult.UnknownAuthSession")
    EXPIRED_SESSION_LONG
}
