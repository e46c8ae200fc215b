/*
 * Reads a driver-states reply into two parts: the Status value, decoded as
 * GetDriverStatesResponseStatusCode, and the CurrentDriverStates array, read as a list.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

import eu.melnera.android.dispatcherapp.networking.GetDriverStatesResponseStatusCode

/**
 * The status code arrives alongside the list, so callers can check it before reading
 * currentDriverState.
 */
data class DriversStateResponseDTO(
        @SerializedName("Status")
        val statusCode: GetDriverStatesResponseStatusCode,
        @SerializedName("CurrentDriverStates")
        val currentDriverState: List<CurrentDriverStateResult>
)
