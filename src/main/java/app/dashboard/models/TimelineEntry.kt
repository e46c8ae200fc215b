/*
 * A timeline item is either a Move, with text for time and distance and speed, or a Station, with
 * nullable Date arrival and departure plus text details.
 */
package app.dashboard.models

import java.util.Date

sealed class TimelineEntry {
    data class Move(val time: String?, val distanceAndSpeed: String?):TimelineEntry()
    data class Station( val arrivalTime: Date?, val departureTime: Date?, val waitingTime: String?, val address: String?, val fuel: String?):TimelineEntry()
}
