/*
 * Wraps the JSON Positions array as a list of PositionModelDTO.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

data class PositionUpdatesDTO(
    @SerializedName("Positions")
    val positions: List<PositionModelDTO>
)
