/*
 * Holds one sensor event as Gson reads it, with each field mapped from its PascalCase JSON key
 * through @SerializedName.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

/**
 * Timestamps stay raw strings, and nothing here parses them. Only carId, ackRequired and alarm are
 * non-null.
 */
data class SensorEventDataDTO(

    @SerializedName("EventId")
    val eventId: Long?,

    @SerializedName("CarID")
    val carId: Int,

    @SerializedName("SensorID")
    val sensorId: String?,

    @SerializedName("AlarmText")
    val alarmText: String?,

    @SerializedName("EventCreatedOnUTC")
    val eventCreatedOnUtc: String?,

    @SerializedName("AckOnUTC")
    val ackOnUtc: String?,

    @SerializedName("AckRequired")
    val ackRequired: Boolean,

    @SerializedName("Alarm")
    val alarm: Boolean,
)
