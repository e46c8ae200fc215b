/*
 * Gson model of a business parameter: an ID, a code and a nested value object, each nullable.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

data class BusParSettings(
    @SerializedName("BusParID")
    val busParID: Int?,
    @SerializedName("BusParCode")
    val busParCode: String?,
    @SerializedName("Value")
    val busParValue: BusParValue?
)
