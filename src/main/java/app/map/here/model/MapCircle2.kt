/*
 * Circle MapPoi; instances with equal ids compare equal whatever their center, radius or counts.
 */
package app.map.here.model

/**
 * Circle POI class.
 * */
class MapCircle2(
    private val id: Long,
    var center: Coordinate,
    var radius: Double,
    var distance: Double,
    var count: Int,
    var level: Int
) : MapPoi() {

    override fun getId(): Long = id

}
