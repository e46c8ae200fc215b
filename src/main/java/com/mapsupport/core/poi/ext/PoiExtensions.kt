package com.mapsupport.core.poi.ext

import app.dashboard.models.POI
import app.dashboard.models.POIType
import app.map.geo.ColorUtils.withAlpha
import app.map.here.model.MapCircle2
import app.map.here.model.MapPoi
import app.map.here.model.MapPolygon2
import app.map.here.model.MapRoute2

/**
 * The map shape of a stored POI: a point with its radius becomes a circle, a line string a
 * polyline (MapPolygon2) and a polygon a filled area (MapRoute2), in the POI's colours.
 */
fun POI.toMapPOI(): MapPoi {
    val lineColor = withAlpha(properties.color, 1.0)
    val fillColor = withAlpha(properties.fillColor, properties.fillOpacity)
    return when (geometry.type) {
        POIType.PointType -> MapCircle2(id, geometry.coordinates.first(), properties.radius, properties.strokeWidth, lineColor, fillColor)
        POIType.LineStringType -> MapPolygon2(id, geometry.coordinates, properties.strokeWidth, lineColor)
        POIType.PolygonType -> MapRoute2(id, geometry.coordinates, properties.strokeWidth, lineColor, fillColor)
    }
}
