/*
 * Open marker base with index, position and a title defaulting to empty.
 */
package app.map.here.model

open class MapMarkerItem (
    var index: Int,
    var coordinate: Coordinate,
    var title: String = ""
)
