/*
 * Describes a point-of-interest group as Gson reads it: a numeric ID, a name and a color string.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

data class POIGroupDTO(
    @SerializedName("ID")
    val id: Int,
    @SerializedName("Name")
    val name: String,
    @SerializedName("Color")
    val color: String
)
