/*
 * Filter nested in the fleet parameter request; by default Gson leaves a null carFilter out of the
 * JSON.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

data class BusFuncAggrParsForFleetFilter (
  @SerializedName("TechFuncValidation")
  val techFuncValidation: String,
  @SerializedName("AppFilter")
  val appFilter: String,
  @SerializedName("CarFilter")
  val carFilter: Int?,
)
