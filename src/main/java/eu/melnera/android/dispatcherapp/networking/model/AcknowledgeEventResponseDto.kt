/*
 * Gson-parsed reply to an event acknowledgement; acknowledgedAll is nullable and becomes null when
 * the JSON lacks it.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

data class AcknowledgeEventResponseDto(
  @SerializedName("Status")
  val status: AcknowledgeEventResponseStatusCode,
  @SerializedName("acknowledgedAll")
  val acknowledgedAll: Boolean?,
)
