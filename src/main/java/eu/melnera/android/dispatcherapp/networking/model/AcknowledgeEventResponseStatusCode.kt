/*
 * Binds the Status strings of an acknowledgement reply to enum constants through Gson's
 * SerializedName; a string matching no annotation deserializes to null instead of throwing.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

enum class AcknowledgeEventResponseStatusCode {
  @SerializedName("Uninitialized")
  UNINITIALIZED,

  @SerializedName("InternalError")
  INTERNAL_ERROR,

  @SerializedName("SessionValidationFailed")
  SESSION_VALIDATION_FAILED,

  @SerializedName("UnknownAuthSession")
  EXPIRED_SESSION,

  /**
   * The fully qualified unknown-session string gets its own constant, separate from the short form
   * above.
   */
  @SerializedName("WEISAuth.ValidateSessionResult.UnknownAuthSession")
  EXPIRED_SESSION_LONG,

  @SerializedName("BusFuncNotAvailable")
  BUS_FUNC_NOT_AVAILABLE,

  @SerializedName("ServiceNotAvailable")
  SERVICE_NOT_AVAILABLE,

  @SerializedName("OK")
  OK,
}
