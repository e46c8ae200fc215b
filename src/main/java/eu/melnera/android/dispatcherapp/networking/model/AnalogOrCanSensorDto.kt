/*
 * One sensor reading parsed by Gson; the JSON key Type fills unitOfMeasurement, and value may be
 * null.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

data class AnalogOrCanSensorDto(
  @SerializedName("Name")
  val name: String,
  @SerializedName("Type")
  val unitOfMeasurement: String?,
  @SerializedName("Value")
  val value: Double?,
  @SerializedName("SensorID")
  val sensorId: String?,
)
