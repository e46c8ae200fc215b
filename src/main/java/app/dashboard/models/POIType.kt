/*
 * A closed set of three singleton geometry kinds, so a when over POIType can cover every case
 * without an else.
 */
package app.dashboard.models

sealed class POIType {
    object PointType : POIType()
    object LineStringType : POIType()
    object PolygonType : POIType()
}
