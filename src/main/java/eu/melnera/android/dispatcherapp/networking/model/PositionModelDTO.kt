/*
 * Pairs a required current position with an optional list of route points from JSON.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

data class PositionModelDTO(
    @SerializedName("RoutePoints")
    val routePoints: List<LastPositionDTO>?,
    @SerializedName("Position")
    val position: LastPositionDTO
)
