/*
 * Request body that sends one message text, with a session token, to the listed car IDs.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

data class SendMDTMessageRequestDTO(
    @SerializedName("authSessionToken")  val authSessionToken: String,
    @SerializedName("Message")  val message: String,
    @SerializedName("CarIDs")   val carIdList: List<Int>,
)
