/*
 * Holds one point of interest as Gson reads it, with its shape data spread over nullable fields.
 */
package eu.melnera.android.dispatcherapp.networking.model

import com.google.gson.annotations.SerializedName

/**
 * Type is a plain Int shape code, and the POI_TYPE constants and POITypeDTO give names to 0, 1 and
 * 2.
 */
data class POIModelDTO(
    @SerializedName("ID")
    val id: Long,
    @SerializedName("Coords")
    val coordinates: CoordinateModelDTO?,
    @SerializedName("Radius")
    val radius: Int?,
    @SerializedName("Type")
    val type: Int,
    @SerializedName("PolygonCoords")
    val polygonCoordinates: List<CoordinateModelDTO>?,
    @SerializedName("Color")
    val color: String?,
    @SerializedName("Comment")
    val comment: String?,
    @SerializedName("Name")
    val name: String?,
    @SerializedName("GroupID")
    val groupID: Int
)
