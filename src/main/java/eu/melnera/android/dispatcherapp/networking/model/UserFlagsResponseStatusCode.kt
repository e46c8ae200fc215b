/*
 * Gson matches the user flags Status values by the SerializedName strings, not by the constant
 * names.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

enum class UserFlagsResponseStatusCode {
    @SerializedName("Uninitialized")
    UNINITIALIZED,
    @SerializedName("OK")
    OK,
    @SerializedName("UnknownUser")
    UNKNOWN_USER,
    /**
     * UnknownAuthSession deserializes to EXPIRED_SESSION.
     */
    @SerializedName("UnknownAuthSession")
    EXPIRED_SESSION,
    @SerializedName("InternalError")
    INTERNAL_ERROR
}
