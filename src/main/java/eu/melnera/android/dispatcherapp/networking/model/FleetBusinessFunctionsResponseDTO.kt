/*
 * Reply to the fleet business functions call: a status plus licensed functions and own and shared
 * car IDs.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

/**
 * All three lists are nullable, so callers must handle a reply that carries none.
 */
data class FleetBusinessFunctionsResponseDTO(
    @SerializedName("Status") val statusCode: FleetBusinessFunctionsResponseStatusCode,
    @SerializedName("LicensedBusFuncs") val licensedBusinessFunctions: List<LicensedBusinessFunctionDto>?,
    @SerializedName("OwnCars") val ownCars: List<Int>?,
    @SerializedName("SharedCars") val sharedCars: List<Int>?,
)
