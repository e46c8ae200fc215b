/*
 * Pairs a map coordinate with an optional textual address.
 */
package d.a.a.a.a.a.b.a.mapper.model

import app.map.here.model.Coordinate

data class LocationData(
    val address: String?,
    val coordinate: Coordinate
)
