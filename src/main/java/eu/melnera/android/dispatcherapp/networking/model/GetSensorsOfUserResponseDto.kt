/*
 * Sensors-of-user reply; the sensor list is nullable, so callers must check the status and handle
 * its absence.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

data class GetSensorsOfUserResponseDto(
    @SerializedName("Status") val status: GetSensorsOfUserResponseStatusCode,
    @SerializedName("Sensors") val sensors: List<SensorNameDto>?,
)
