/*
 * Gson reads the Status code and the DisabledBusFuncs list into this response.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

/**
 * The disabled list is nullable, so callers must handle a missing list.
 */
data class UserBusinessFunctionsDisabledResponseDTO(
        @SerializedName("Status")
        val statusCode: UserBusinessFunctionsDisabledResponseStatusCode,
        @SerializedName("DisabledBusFuncs")
        val disabledBusFunc: List<DisabledBusFunc>?
)
