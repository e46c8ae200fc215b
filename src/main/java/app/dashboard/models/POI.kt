/*
 * Combines an id with the properties and geometry that describe one point of interest.
 */
package app.dashboard.models

data class POI(
    val id: Long,
    val properties: POIProperties,
    val geometry: POIGeometry,
)
