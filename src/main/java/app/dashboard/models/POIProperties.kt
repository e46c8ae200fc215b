/*
 * Holds a POI's display attributes: its name, category, comment, radius, and stroke and fill
 * styling.
 */
package app.dashboard.models

data class POIProperties(
    val name: String,
    val categoryID: Int,
    val categoryName: String,
    val comment: String,
    val radius: Double,
    val color: String,
    val strokeWidth: Double,
    val fillColor: String,
    val fillOpacity: Double
){
    /**
     * The no-argument form fills empty text, category 0, radius 0.0, stroke and fill "#0000FF",
     * stroke width 5.0 and opacity 0.5.
     */
    constructor() : this("", 0, "","", 0.0, "#0000FF", (5.0), "#0000FF", 0.5)
}
