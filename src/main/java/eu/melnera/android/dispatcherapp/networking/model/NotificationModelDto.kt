/*
 * Maps one notification JSON object to Kotlin properties through the Gson key names.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

/**
 * Event and source IDs may be null, and the UTC date stays an unparsed string.
 */
data class NotificationModelDto(
    @SerializedName("EventID")
    val eventId: Long?,
    @SerializedName("Text")
    val text: String,
    @SerializedName("SourceID")
    val sourceId: Long?,
    @SerializedName("Type")
    val type: String,
    @SerializedName("NotificationDateUtc")
    val notificationDate: String,
    @SerializedName("PlateNumber")
    val plateNumber: String
)
