/*
 * Gson model for one MDT message tied to a car, with sender, recipient, status text and body.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

/**
 * sendTime is read from the JSON key "SendTim", and Gson needs that exact spelling.
 */
data class MDTMessageDTO (
    @SerializedName("ID")
    val id: Long,
    @SerializedName("CarID")
    val carId: Int,
    @SerializedName("SendTim")
    val sendTime: Long,
    @SerializedName("Sender")
    val sender: String?,
    @SerializedName("Recipient")
    val recipient: String?,
    @SerializedName("Status")
    val status: String,
    @SerializedName("Message")
    val message: String?,
)
