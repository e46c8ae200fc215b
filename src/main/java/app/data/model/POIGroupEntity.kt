/*
 * Holds a POI group's id, name and color as one immutable value.
 */
package app.data.model

data class POIGroupEntity(
    val id: Int,
    val name: String,
    val color: String
)
