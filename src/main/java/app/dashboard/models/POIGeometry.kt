/*
 * Pairs a geometry kind with its coordinate list, which can be changed in place even though the
 * reference is fixed.
 */
package app.dashboard.models

import app.map.here.model.Coordinate

data class POIGeometry(
    val type: POIType,
    val coordinates: MutableList<Coordinate>
)
