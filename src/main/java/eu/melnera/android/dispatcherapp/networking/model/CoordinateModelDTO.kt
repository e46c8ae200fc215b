package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

/**
 * One corner of a POI area or one point of a route section, in degrees.
 */
data class CoordinateModelDTO(
    @SerializedName("Latitude")
    val latitude: Double,
    @SerializedName("Longitude")
    val longitude: Double
)
