/*
 * Wraps a list of sensor data entries under the JSON key Sensors.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

data class UpdateSensorsDataDTO(
        @SerializedName("Sensors")
        val sensors: List<SensorDataDTO>
)
