/*
 * Gson wrapper bundling one car's data, last position, sensors and tachograph status.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

/**
 * carId is repeated beside carData.carId; only carData is non-nullable.
 */
data class CarModelDTO(
    @SerializedName("CarID")
    val carId: Int,
    @SerializedName("Data")
    val carData: CarDTO,
    @SerializedName("Position")
    val lastPosition: LastPositionDTO?,
    @SerializedName("Sensors")
    val analogOrCanSensors: List<AnalogOrCanSensorDto>?,
    @SerializedName("CarTachoGraphStatus")
    val carTachoGraphStatus: CarTachoGraphStatusModelDTO?
)
