/*
 * Holds one row of the ways-and-stations report grid as Gson reads it from JSON by the
 * SerializedName keys; times stay raw strings for callers to parse.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

/**
 * Unlike the other models this is not a data class, so rows compare by identity; the keys Address
 * and Adr fill the separate fields address and address2.
 */
class WayAndStationRowModel(
        @SerializedName("CarID")
        val carId: Int,

        @SerializedName("ArrivalTime")
        val arrivalTime: String?,

        @SerializedName("DepartureTime")
        val departureTime: String?,

        @SerializedName("WaitingTime")
        val waitingTime: String?,

        @SerializedName("Address")
        val address: String?,

        @SerializedName("Odometer")
        val odometer: Double?,

        @SerializedName("PoiName")
        val poiName: String?,

        @SerializedName("Adr")
        val address2: String?,

        @SerializedName("PoiID")
        val poiID: Int?,

        @SerializedName("PoiGroupID")
        val poiGroupId: Int?,

        @SerializedName("ROW")
        val row: Int?,

        @SerializedName("Latitude")
        val latitude: Double?,

        @SerializedName("Longitude")
        val longitude: Double?,

        @SerializedName("Fuel")
        val fuel: Double?,

        @SerializedName("Type")
        val rowType: String?
)
