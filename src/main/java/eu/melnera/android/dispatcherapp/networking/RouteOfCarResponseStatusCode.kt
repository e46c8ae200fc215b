/*
 * Status codes of a route-of-car response. Gson matches most of them by constant name and the last
 * by its dotted wire string.
 */
package eu.melnera.android.dispatcherapp.networking

import com.google.gson.annotations.SerializedName

@Suppress("EnumEntryName")
enum class RouteOfCarResponseStatusCode {
    OK,
    Uninitialized,
    UnknownAuthSession,
    InternalError,
    CarNotAvailable,
    @SerializedName("WEISAuth.ValidateSessionResult.UnknownAuthSession")
    WEISAuth_ValidateSessionResult_UnknownAuthSession
}
