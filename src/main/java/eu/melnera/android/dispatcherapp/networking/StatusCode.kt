/*
 * Names the status codes a response can carry. Most constants match the JSON text by their own
 * name, while the dotted codes need @SerializedName.
 */
package eu.melnera.android.dispatcherapp.networking

import com.google.gson.annotations.SerializedName

enum class StatusCode {
    OK,
    UnknownUser,
    MustChangePwd,
    DisabledUser,
    InternalError,
    Uninitialized,
    SessionValidationFailed,
    UnknownAuthSession,
    BusFuncNotAvailable,
    MissingRoute,

    /**
     * Dots are not allowed in identifiers, so underscores stand in the constant names.
     */
    @SerializedName("Auth.ServiceNotAvailable")
    Auth_ServiceNotAvailable,

    @SerializedName("Telemat.ServiceNotAvailable")
    Telemat_ServiceNotAvailable,

    @SerializedName("WEISAuth.ValidateSessionResult.UnknownAuthSession")
    WEISAuth_ValidateSessionResult_UnknownAuthSession;
}
