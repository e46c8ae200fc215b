/*
 * Status values of the fleet parameter reply, bound to server strings by Gson's SerializedName; an
 * unlisted string yields null rather than an exception.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

enum class BusFuncAggrParsForFleetStatusCode {
  @SerializedName("Uninitialized")
  UNINITIALIZED,

  @SerializedName("OK")
  OK,

  /**
   * Uses the same wire string as the acknowledgement status enum, under the same constant name.
   */
  @SerializedName("UnknownAuthSession")
  EXPIRED_SESSION,

  @SerializedName("UnknownFleet")
  UNKNOWN_FLEET,

  @SerializedName("FleetMismatch")
  FLEET_MISMATCH,

  @SerializedName("UnknownBusFunc")
  UNKNWON_BUS_FUNC,

  @SerializedName("TechFuncMismatch")
  TEHC_FUNC_MISMATCH,

  @SerializedName("CarIsNotInFleet")
  CAR_IS_NOT_IN_FLEET,

  @SerializedName("InternalError")
  INTERNAL_ERROR;
}
