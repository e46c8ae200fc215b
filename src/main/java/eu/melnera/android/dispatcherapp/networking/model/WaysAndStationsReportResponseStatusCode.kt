/*
 * Maps the report's status strings from JSON onto constants through SerializedName; with Gson's
 * default enum handling, a string not listed here reads as null.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

enum class WaysAndStationsReportResponseStatusCode {
    @SerializedName("Uninitialized")
    UNINITIALIZED,

    @SerializedName("InternalError")
    INTERNAL_ERROR,

    @SerializedName("MissingRoute")
    MISSING_ROUTE,

    @SerializedName("SessionValidationFailed")
    SESSION_VALIDATION_FAILED,

    @SerializedName("OK")
    OK,

    /**
     * The short and long UnknownAuthSession strings map to two distinct constants, not one.
     */
    @SerializedName("UnknownAuthSession")
    EXPIRED_SESSION,

    @SerializedName("WEISAuth.ValidateSessionResult.UnknownAuthSession")
    EXPIRED_SESSION_LONG
}
