/*
 * Reply to the fleet parameter request; licenseTypeVlaue and busParSettings become null when the
 * JSON lacks them, beside the status code.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

data class BusFuncAggrParsForFleetResponseDTO(
  @SerializedName("LicenseTypeValue")
  val licenseTypeVlaue: String?,
  @SerializedName("BusParSettings")
  val busParSettings: List<BusParSettings>?,
  @SerializedName("Status")
  val status: BusFuncAggrParsForFleetStatusCode,
)
