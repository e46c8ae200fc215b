/*
 * Marker whose number also becomes the inherited index, plus an optional label.
 */
package app.map.here.model

open class NumberedMarker(
    val number: Int,
    var label: Int?,
    coordinate: Coordinate,
    title: String) : MapMarkerItem(number, coordinate, title) {

}
