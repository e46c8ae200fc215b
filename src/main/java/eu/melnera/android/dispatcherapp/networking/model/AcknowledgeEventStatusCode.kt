/*
 * Names acknowledgement status codes, where each @SerializedName gives the exact JSON text for its
 * upper-case constant.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

enum class AcknowledgeEventStatusCode {
    @SerializedName("OK")
    OK,
    @SerializedName("Uninitialized")
    UNINITIALIZED,
    @SerializedName("InternalError")
    INTERNAL_ERROR,
    @SerializedName("BusFuncNotAvailable")
    BUS_FUNC_NOT_AVAILABLE,
    /**
     * This code has no Auth. or Telemat. prefix, unlike StatusCode's codes.
     */
    @SerializedName("ServiceNotAvailable")
    SERVICE_NOT_AVAILABLE,
    ;
}
