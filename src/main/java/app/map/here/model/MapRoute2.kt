package app.map.here.model

/**
 * POI class for lines routes.
 * */
class MapRoute2 (
    private val id: Long,
    var coordinates: List<Coordinate>,
    var width: Double,
    var color: Int,
    var zIndex: Int
) : MapPoi() {

    /**
     * Equality and hashing depend only on this id, not on the coordinates.
     */
    override fun getId(): Long = id

}
