/*
 * Sensor data for one car, pairing its ID with its list of sensors.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

data class SensorDataDTO(
    @SerializedName("CarID")    val carId: Int,
    @SerializedName("Sensors")  val analogOrCanSensors: List<AnalogOrCanSensorDto>
)
