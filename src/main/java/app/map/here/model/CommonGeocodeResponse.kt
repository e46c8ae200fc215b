/*
 * One geocoding result: an address string and its resolved coordinate.
 */
package app.map.here.model

data class CommonGeocodeResponse(
    val address: String,
    val coordinate: Coordinate
)
