/*
 * Request for a fleet's business-function parameters; only sessionToken is non-null, and Gson
 * omits null optional fields from the JSON.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

data class BusFuncAggrParsForFleetRequestDTO(
  @SerializedName("SessionToken")
  val sessionToken: String,
  @SerializedName("Fleet")
  val fleet: String?,
  @SerializedName("BusFuncCode")
  val busFuncCode: String?,
  @SerializedName("Filter")
  val filter: BusFuncAggrParsForFleetFilter?,
)
