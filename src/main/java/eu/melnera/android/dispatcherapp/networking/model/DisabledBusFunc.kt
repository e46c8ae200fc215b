/*
 * Gson maps a JSON object's "BusFunc" code and its "Cars" id list, which may be null, into this
 * record.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

data class DisabledBusFunc(
    @SerializedName("BusFunc") val businessFunctionCode: String,
    @SerializedName("Cars") val carIds: List<Int>?
)
