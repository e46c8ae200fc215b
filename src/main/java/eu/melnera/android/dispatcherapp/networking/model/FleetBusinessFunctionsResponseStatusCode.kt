/*
 * Maps the status strings of the fleet business functions reply to enum constants.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

enum class FleetBusinessFunctionsResponseStatusCode {
    @SerializedName("Uninitialized")
    UNINITIALIZED,
    @SerializedName("OK")
    OK,
    /**
     * The wire name UnknownAuthSession differs from the constant name, so only this annotation
     * links the two.
     */
    @SerializedName("UnknownAuthSession")
    EXPIRED_SESSION,
    @SerializedName("UnknownFleet")
    UNKNOWN_FLEET,
    @SerializedName("FleetMismatch")
    FLEET_MISMATCH,
    @SerializedName("InternalError")
    INTERNAL_ERROR,
}
