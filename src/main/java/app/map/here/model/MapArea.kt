/*
 * Center coordinate plus integer radius, optionally carried by CommonGeocodeRequest.
 */
package app.map.here.model

data class MapArea(
    val coordinate: Coordinate,
    val radius: Int
)
