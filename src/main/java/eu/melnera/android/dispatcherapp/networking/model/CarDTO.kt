/*
 * Gson model of one car's master data, mapped field by field from capitalised JSON keys through
 * SerializedName.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

/**
 * Only carId and isTrailer are non-nullable; every name, driver, group and trailer field and the
 * Off flag may be null.
 */
data class CarDTO(
    @SerializedName("CarID")
    val carId: Int,
    @SerializedName("PlateNumber")
    val plateNumber: String?,
    @SerializedName("Name")
    val name: String?,
    @SerializedName("MainDriver")
    val mainDriver: String?,
    @SerializedName("MainDriverID")
    val mainDriverId: Int?,
    @SerializedName("SecondaryDriver")
    val secondaryDriver: String?,
    @SerializedName("SecondaryDriverID")
    val secondaryDriverId: Int?,
    @SerializedName("VehicleGroup")
    val vehicleGroup: String?,
    @SerializedName("Trailer")
    val trailer: String?,
    @SerializedName("Off")
    val off: Boolean?,
    @SerializedName("IsTrailer")
    val isTrailer: Boolean
)
