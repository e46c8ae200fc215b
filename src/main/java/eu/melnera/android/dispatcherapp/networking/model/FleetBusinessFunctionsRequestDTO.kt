/*
 * Request body for the fleet business functions call, which pairs a session token with an optional
 * fleet and filter.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

/**
 * Only the token is required; the JSON keys keep the exact casing written in each annotation.
 */
data class FleetBusinessFunctionsRequestDTO(
    @SerializedName("SessionToken") val sessionToken: String,
    @SerializedName("fleetName") val fleetName: String?,
    @SerializedName("filter") val filter: FleetBusinessFunctionsFilter? = null,
)
