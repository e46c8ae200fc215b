/*
 * Optional criteria that narrow a fleet business functions request.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a caller builds a filter by naming only the criteria it needs
 * and leaves the rest unset.
 */
data class FleetBusinessFunctionsFilter(
    @SerializedName("AppFilter") val appFilter: String? = null,
    @SerializedName("TechFuncFilter") val technicalFunctionsFilter: List<String>? = null,
    @SerializedName("BusFuncFilter") val businessFunctionsFilter: List<String>? = null,
    @SerializedName("CarFilter") val carFilter: List<Int>? = null,
    @SerializedName("LocalizedTitleFilter") val localizedTitleFilter: String? = null,
)
