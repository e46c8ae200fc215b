/*
 * Pairs one day's header with the list of that day's timeline entries.
 */
package app.dashboard.models

data class WaysAndStationsReport(
    val headOfDay: HeadOfDay,
    val itemsOfDay: List<TimelineEntry>
)
