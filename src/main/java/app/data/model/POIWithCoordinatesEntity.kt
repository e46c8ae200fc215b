/*
 * Bundles one POIDbEntity with its coordinate list and its group list.
 */
package app.data.model

data class POIWithCoordinatesEntity(
    val poi: POIDbEntity,
    val coordinates: List<POICoordinateDbEntity>,
    val poiGroup: List<POIGroupEntity>
)
