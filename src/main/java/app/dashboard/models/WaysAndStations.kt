/*
 * Route data for one car over an interval, with start and end addresses and times kept as strings.
 */
package app.dashboard.models

import app.map.here.model.Coordinate

/**
 * waySections holds one coordinate list per section, while wayStations is a single flat list.
 * gridData is the only var, so it can be reassigned after construction.
 */
data class WaysAndStations(
    val carID: Int,
    val intervalHour: Int,
    val startAddress: String,
    val endAddress: String,
    val startTime: String,
    val endTime: String,
    val waySections: List<List<Coordinate>>,
    val wayStations: List<Coordinate>,
    var gridData: List<WaysAndStationsReport>
)
