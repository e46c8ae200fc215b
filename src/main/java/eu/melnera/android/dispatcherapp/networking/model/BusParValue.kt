/*
 * Gson model holding the single "Option" flag of a business parameter value.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

data class BusParValue(
    @SerializedName("Option")
    val busParOption: Boolean
)
