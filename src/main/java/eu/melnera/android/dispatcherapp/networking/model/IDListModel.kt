/*
 * Wraps a list of Int IDs sent under the JSON key IDs.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

data class IDListModel(
    @SerializedName("IDs") val ids: List<Int>,
)
