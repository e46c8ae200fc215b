/*
 * Request body that Gson serializes to acknowledge events, carrying a session token plus event
 * ids.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

data class AcknowledgeEventRequestDto(
  @SerializedName("authSessionToken")
  val sessionToke: String,
  @SerializedName("eventIds")
  val eventIds: List<Long>,
)
