/*
 * Wraps a list of sensor events under the JSON key SensorEvents.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

data class UpdateSensorEventDataDTO(

    @SerializedName("SensorEvents")
    val sensors: List<SensorEventDataDTO>,
)
