/*
 * Same shape as IDListModel, but the IDs under key IDs are Long.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

data class IDLongListModel(
    @SerializedName("IDs") val ids: List<Long>,
)
