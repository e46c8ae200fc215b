/*
 * Response holding a status code and a nullable list of flag strings read from CliFlgs.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

data class UserFlagsResponseDTO(
        @SerializedName("Status")
        val status: UserFlagsResponseStatusCode,
        @SerializedName("CliFlgs")
        val cliFlgs: List<String>?
)
