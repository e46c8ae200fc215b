/*
 * Holds the "CurrentDriverState" object, which is null when the response lacks it.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

data class CurrentDriverStateResult(
    @SerializedName("CurrentDriverState")
    val currentDriverState: CurrentDriverState?,
)
