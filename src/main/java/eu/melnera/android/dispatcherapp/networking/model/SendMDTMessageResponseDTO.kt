/*
 * Reply to sending a message, holding only the status code read from the Status key.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName
import eu.melnera.android.dispatcherapp.networking.SendMDTMessageResponseStatusCode

data class SendMDTMessageResponseDTO(
    @SerializedName("Status") val status: SendMDTMessageResponseStatusCode
)
