/*
 * Carries one named digital sensor's Boolean reading; its nullable id may be absent from the JSON.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

data class DigitalSensorDTO(
    @SerializedName("Name")
    val name: String,
    @SerializedName("Value")
    val value: Boolean,
    @SerializedName("SensorID")
    val sensorId: String?,
)
