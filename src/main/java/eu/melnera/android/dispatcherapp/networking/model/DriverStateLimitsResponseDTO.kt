/*
 * Gson decodes the limits reply: "Status" becomes a GetDriverStatesResponseStatusCode, and the
 * limits object may be null.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName
import eu.melnera.android.dispatcherapp.networking.GetDriverStatesResponseStatusCode

data class DriverStateLimitsResponseDTO(
    @SerializedName("Status") val statusCode: GetDriverStatesResponseStatusCode,
    @SerializedName("DriverStateLimits") val driverStateLimits: DriverStateLimitsDTO?
)
