/*
 * Request body that sends the session token as authSessionToken; filter and mockResult are
 * optional and default to null when the caller omits them.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

data class UserBusinessFunctionsDisabledRequestDTO(
        @SerializedName("authSessionToken")
        val sessionToken: String,
        @SerializedName("filter")
        val filter: BusFuncsDisabledForUserFilter? = null,
        @SerializedName("mockResult")
        val mockResult: UserBusinessFunctionsDisabledResponseDTO? = null
)
