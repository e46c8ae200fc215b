/*
 * Gson wrapper that reads the "MDTMessages" JSON array into a list of MDTMessageDTO.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

data class MDTMessageUpdatesDTO(
    @SerializedName("MDTMessages")
    val mdtMessages: List<MDTMessageDTO>
)
