/*
 * Gson model of one car's tachograph status: two nullable status codes and their UTC time as text.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

data class CarTachoGraphStatusModelDTO(
    @SerializedName("CarID")
    val carId: Int,
    @SerializedName("DStatus1")
    val dStatus1: Int?,
    @SerializedName("DStatus2")
    val dStatus2: Int?,
    @SerializedName("StatusUtc")
    val updatedTime: String
)
