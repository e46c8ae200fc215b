/*
 * One coordinate pair for a POI, linked by poiId; id defaults to null.
 */
package app.data.model

data class POICoordinateDbEntity(
        val id: Int? = null,
        val poiId: Long,
        val latitude: Double,
        val longitude: Double
)
