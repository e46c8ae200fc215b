/*
 * Gson model of a car's position record: each @SerializedName maps a capitalized JSON key such as
 * "CarID" onto a camelCase Kotlin property.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

/**
 * Only carId and digitalSensors are declared non-nullable; every other field is nullable, so it
 * may be absent from the JSON.
 */
data class LastPositionDTO (
    @SerializedName("CarID")
    val carId : Int,
    @SerializedName("Date")
    val date : String?,
    @SerializedName("Direction")
    val direction : Int?,
    @SerializedName("Latitude")
    val latitude : Double?,
    @SerializedName("Longitude")
    val longitude : Double?,
    @SerializedName("Speed")
    val speed : Int?,
    @SerializedName("Battery")
    val battery : Double?,
    @SerializedName("Ignition")
    val ignition : Boolean?,
    @SerializedName("Address")
    val address : String?,
    @SerializedName("StopTime")
    val stopTime : String?,
    @SerializedName("DigitalSensors")
    val digitalSensors : List<DigitalSensorDTO>
)
