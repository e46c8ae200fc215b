/*
 * Geocoding query text, optionally paired with a MapArea of center and radius.
 */
package app.map.here.model

data class CommonGeocodeRequest(
    val query: String,
    val mapArea: MapArea?
)
