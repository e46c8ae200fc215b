/*
 * Polygon MapPoi of coordinates with opacity and color; equality uses only class and id.
 */
package app.map.here.model

/**
 * Polygon POI class.
 * */
class MapPolygon2(
    private val id: Long,
    var coordinates: List<Coordinate>,
    var opacity: Double,
    var color: Int
) : MapPoi() {

    override fun getId(): Long = id

}
