/*
 * Status codes of a send-MDT-message response. Gson maps each wire string to an uppercase constant
 * through SerializedName.
 */
package eu.melnera.android.dispatcherapp.networking

import com.google.gson.annotations.SerializedName

enum class SendMDTMessageResponseStatusCode {
    @SerializedName("Uninitialized")
    UNINITIALIZED,
    @SerializedName("OK")
    OK,
    /**
     * Both the short and the dotted UnknownAuthSession strings denote an expired session, so
     * callers may need to check both constants.
     */
    @SerializedName("UnknownAuthSession")
    EXPIRED_SESSION,
    @SerializedName("WEISAuth.ValidateSessionResult.UnknownAuthSession")
    EXPIRED_SESSION_LONG,
    @SerializedName("SessionValidationFailed")
    SESSION_VALIDATION_FAILED,
    @SerializedName("InternalError")
    INTERNAL_ERROR,
    @SerializedName("UserNotFound")
    USER_NOT_FOUND,
    @SerializedName("NoCarsAvailable")
    NO_CARS_AVAILABLE,
    @SerializedName("MessageToAllReceiverFailed")
    MESSAGE_TO_ALL_RECEIVER_FAILED,
    /**
     * Dotted wire names such as this one are not valid Kotlin identifiers, so SerializedName
     * carries them.
     */
    @SerializedName("Auth.ServiceNotAvailable")
    AUTH_SERVICE_NOT_AVAILABLE,
    @SerializedName("Telemat.ServiceNotAvailable")
    TELEMAT_SERVICE_NOT_AVAILABLE;
}
