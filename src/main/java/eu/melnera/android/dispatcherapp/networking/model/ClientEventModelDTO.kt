/*
 * Gson model of a client event: a raw JsonObject text payload, source and sensor references,
 * status, an acknowledgement flag and start and end dates held as strings.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * Plain class, not data, so equality is by reference; eventId, endDate and the sensor fields may
 * be null.
 */
class ClientEventModelDTO(
    @SerializedName("EventId")
    val eventId: Long?,
    @SerializedName("Text")
    val text: JsonObject,
    @SerializedName("SourceId")
    val sourceId: Int,
    @SerializedName("Type")
    val type: String,
    @SerializedName("SensorId")
    val sensorId: String?,
    @SerializedName("SensorName")
    val sensorName: String?,
    @SerializedName("Status")
    val status: String,
    @SerializedName("AckRequired")
    val ackRequired: Boolean,
    @SerializedName("StartDate")
    val startDate: String,
    @SerializedName("EndDate")
    val endDate: String?,
    @SerializedName("DrivingTime")
    val drivingTimeId: String?,
    @SerializedName("IsContinous")
    val isContinous: Boolean
) {
    enum class Type {
        SENSOR,
        TACHO,
        OTHER
    }

    enum class Status {
        ACTIVE,
        INACTIVE,
        ACK
    }
}
