/*
 * Gson model pairing a business function code with a technical function code, plus scopes for own
 * and shared cars.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

/**
 * Each Int scope comes with an optional list of specific car IDs; localizedTitle and both lists
 * are the only nullable fields.
 */
data class LicensedBusinessFunctionDto (
    @SerializedName("BusFunc")
    val businessFunctionCode: String,
    @SerializedName("TechFunc")
    val technicalFunctionCode: String,
    @SerializedName("LocalizedTitle")
    val localizedTitle: String?,
    @SerializedName("ScopeForOwnCars")
    val scopeForOwnCars: Int,
    @SerializedName("SpecificOwnCars")
    val ownCars: List<Int>?,
    @SerializedName("ScopeForSharedCars")
    val scopeForSharedCars: Int,
    @SerializedName("SpecificSharedCars")
    val sharedCars: List<Int>?
)
