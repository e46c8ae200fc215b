/*
 * Optional filter lists for disabled business functions and cars; both default to null, which Gson
 * then omits.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

data class BusFuncsDisabledForUserFilter(
  @SerializedName("BusFuncFilter")
  val businessFunctionsFilter: List<String>? = null,
  @SerializedName("CarFilter")
  val carFilter: List<Int>? = null,
)
