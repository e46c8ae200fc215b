/*
 * Request body naming a car by CarID together with an Hour value.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

data class RouteOfCarRequestDTO(
    @SerializedName("CarID")    val carID: Int,
    @SerializedName("Hour")     val hour: Int,
)
