/*
 * Request body for the ways-and-stations report, written to JSON by Gson under the SerializedName
 * keys.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

/**
 * Token, function code, flags, idle time and both enums are always sent; under Gson's default
 * settings the nullable fields are dropped from the JSON when null.
 */
data class WaysAndStationsReportRequestDTO(
        @SerializedName("AuthSessionToken")
        val sessionToken: String,

        @SerializedName("BusFuncCode")
        val busFuncCode: String,

        @SerializedName("CarIDs")
        val carIDs: List<Int>?,

        @SerializedName("Interval")
        val interval: TimeInterval?,

        @SerializedName("CorrectionFactor")
        val correctionFactor: Double?,

        @SerializedName("GPSUser")
        val gpsUser: Boolean,

        @SerializedName("IdleTime")
        val idleTime: Int,

        @SerializedName("Ignition")
        val ignition: IgnitionType,

        @SerializedName("IgnitionIdleTimeRelation")
        val ignitionIdleTimeRelation: RelationType,

        @SerializedName("InitialOdometer")
        val initialOdometer: Double?,

        @SerializedName("Raw")
        val raw: Boolean
)
