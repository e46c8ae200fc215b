/*
 * One path point from Gson; coordinates and time may be null, and the time stays an unparsed
 * string.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

data class WayPathPointModel(
        @SerializedName("Longitude")
        val longitude: Double?,

        @SerializedName("Latitude")
        val latitude: Double?,

        @SerializedName("DateTime")
        val dateTimeOfPoint: String?)
