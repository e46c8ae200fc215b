/*
 * Maps the server's Status strings onto these constants through their SerializedName values.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

enum class UserBusinessFunctionsDisabledResponseStatusCode {
    @SerializedName("Uninitialized")
    UNINITIALIZED,
    @SerializedName("OK")
    OK,
    /**
     * The server value UnknownAuthSession arrives as EXPIRED_SESSION.
     */
    @SerializedName("UnknownAuthSession")
    EXPIRED_SESSION,
    @SerializedName("UnknownUser")
    UNKNOWN_USER,
    @SerializedName("InternalError")
    INTERNAL_ERROR
}
