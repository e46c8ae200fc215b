/*
 * Fetches a ways-and-stations report for a set of cars and reshapes it into the UI model. If the
 * session token has expired, it re-authenticates once and retries. It then walks the grid rows in
 * order, grouping them into per-day timeline entries, and works out the interval length and
 * formatted bounds. It also collects coordinates for the first car's path sections and for every
 * station-type row. The private top-level WaysAndStations function maps the presenter's parameter
 * names onto the model's own field names.
 */
package eu.melnera.android.dispatcherapp.app.ui.vehicle.ways.presentation

import com.google.gson.internal.bind.util.ISO8601Utils

import d.a.a.a.a.view.NumberFormatter as DecimalValueFormatter
import d.a.a.a.a.view.DateTimeFormatter as TimeFormatter
import app.dashboard.models.HeadOfDay
import app.dashboard.models.TimelineEntry
import app.dashboard.models.WaysAndStations
import app.dashboard.models.WaysAndStationsReport
import app.map.here.model.Coordinate
import app.vehicle.map.data.VehicleMapRepository

import eu.melnera.android.dispatcherapp.app.ui.login.domain.AuthenticationInteractor
import eu.melnera.android.dispatcherapp.networking.exceptions.SessionTokenExpiredException
import eu.melnera.android.dispatcherapp.networking.model.TimeInterval
import eu.melnera.android.dispatcherapp.networking.model.WayAndStationRowModel
import eu.melnera.android.dispatcherapp.networking.model.WayPathPointModel

import java.text.ParsePosition

/**
 * Presenter for ways and stations reports. It fetches the report and converts DTO objects
 * to data classes better suited for the UI.
 */
class WaysPresenter(
    private val waysInteractor: VehicleMapRepository,
    private val authenticationInteractor: AuthenticationInteractor,
    private val timeFormatter: TimeFormatter,
    private val decimalValueFormatter: DecimalValueFormatter
) {
    /** Fetches a ways&stations report for the given parameters. */
    suspend fun getWaysAndStationsReport(
        accountId: String,
        username: String,
        carIds: List<Int>,
        timeInterval: TimeInterval
    ): WaysAndStations {
        // Retry with a new session token in case we have been logged out.
        val waysAndStationsReport = try {
            // The first attempt passes accountId; the retry below passes the value returned by
            // tryAuthenticate in that same position.
            waysInteractor.repository.getWaysAndStationsReport(accountId, username, carIds, timeInterval)
        } catch (e: SessionTokenExpiredException) {
            // Only one retry is made: an exception from tryAuthenticate or from the second request
            // propagates to the caller.
            val newAuthCode = authenticationInteractor.tryAuthenticate()
            waysInteractor.repository.getWaysAndStationsReport(newAuthCode, username, carIds, timeInterval)
        } catch (e: Exception) {
            throw e
        }

        // Hold the address of the last Head and Tail row seen, so a later row of the same type
        // overwrites an earlier one.
        var head: String? = null
        var tail: String? = null
        val daysList = mutableListOf<WaysAndStationsReport>()
        // Collects the entries of the day being built and is reused across days, which is why each
        // day gets a copy before clearing.
        val rows = mutableListOf<TimelineEntry>()

        // Group the grid rows into days; each "DayTotal" row closes the current day.
        waysAndStationsReport.gridData.orEmpty().forEach { model ->
            when (model.rowType) {
                "Head" -> {
                    head = model.address
                    rows.add(buildStopRow(model))
                }

                "Tail" -> {
                    tail = model.address
                    rows.add(buildStopRow(model))
                }

                "DayTotal" -> {
                    // Keeps the first ten characters, the date part of an ISO timestamp such as
                    // yyyy-MM-dd. The arrivalTime must be at least that long or slice throws.
                    val dateStr = model.arrivalTime?.slice(0..9) ?: ""
                    // A missing odometer still yields a header, reading "0 km".
                    val km = model.odometer?.toString() ?: "0"
                    daysList.add(
                        WaysAndStationsReport(
                            headOfDay = HeadOfDay(dateStr, "$km km"),
                            itemsOfDay = listOf(*rows.toTypedArray()),
                        ),
                    )
                    // Clearing after the copy starts the next day empty without touching the list
                    // already stored.
                    rows.clear()
                }

                "Move" -> {
                    // Move rows reuse waitingTime as the duration text and address as the
                    // distance-and-speed text.
                    rows.add(
                        TimelineEntry.Move(
                            time = model.waitingTime,
                            distanceAndSpeed = model.address,
                        ),
                    )
                }

                "Stop", "SArr", "SDep" -> {
                    // Row types not matched by any branch add nothing to the timeline.
                    rows.add(element = buildStopRow(model = model))
                }
            }
        }

        // Rows after the last "DayTotal" form an entry spanning the first and last station arrival.
        if (rows.isNotEmpty()) {
            // first and last throw NoSuchElementException when the trailing rows hold no Station,
            // for example only Move rows.
            val dateStr =
                (rows.first { it is TimelineEntry.Station } as? TimelineEntry.Station)?.arrivalTime ?: ""
            val lastArrivalTime =
                (rows.last { it is TimelineEntry.Station } as? TimelineEntry.Station)?.arrivalTime ?: ""

            // The header reads "first arrival - last arrival", using the already formatted arrival
            // times.
            val startEnd = "$dateStr - $lastArrivalTime"
            daysList.add(
                WaysAndStationsReport(
                    headOfDay = HeadOfDay(startEnd, "sok km"),
                    itemsOfDay = listOf(*rows.toTypedArray()),
                ),
            )

            rows.clear()
        }

        // parseIsoTimestamp yields epoch milliseconds, or null when the string cannot be read.
        val startMillis = timeFormatter.parseIsoTimestamp(timeInterval.startDate)
        // The division truncates: an interval of 6.5 hours, 23,400,000 ms, gives 6.
        val endMillis = timeFormatter.parseIsoTimestamp(timeInterval.endDate)
        // Interval length in whole hours, 4 when a bound cannot be read.
        val maxIntervalHours =
            if (startMillis != null && endMillis != null) ((endMillis - startMillis) / 3600000).toInt() else 4

        // Each bound is shown through formatDate, falling back to an empty string when parse
        // returns null.
        val startDate = ISO8601Utils.parse(timeInterval.startDate, ParsePosition(0))
        val intervalStart = if (startDate != null) timeFormatter.formatDate(startDate) else ""
        val endDate = ISO8601Utils.parse(timeInterval.endDate, ParsePosition(0))
        val intervalEnd = if (endDate != null) timeFormatter.formatDate(endDate) else ""

        // Only the first requested car's path is used. The code throws if carIds is empty or no
        // path matches that car. Each inner point list becomes one section, and points lacking
        // latitude or longitude are dropped.
        val startTime = waysAndStationsReport.wayPaths.orEmpty().first { it.carId == carIds[0] }
            .wayPathPoints.map { wayPathModels: List<WayPathPointModel> ->
                wayPathModels.mapNotNull {
                    val latitude = it.latitude
                    val longitude = it.longitude
                    if (latitude != null && longitude != null) Coordinate(latitude, longitude) else null
                }
            }
        // Unlike path points, station-type rows must carry both coordinates, since !! throws on a
        // null.
        val stopLocations = waysAndStationsReport.gridData.orEmpty().mapNotNull { model ->
            when (model.rowType) {
                "Head", "Tail", "Stop", "SArr", "SDep" -> Coordinate(
                    model.latitude!!,
                    model.longitude!!,
                )

                else -> null
            }
        }

        // The vehicle id is the first requested car, even when several ids were passed.
        return WaysAndStations(
            vehicleId = carIds[0],
            maxIntervalSize = maxIntervalHours,
            headAddress = head.orEmpty(),
            tailAddress = tail.orEmpty(),
            intervalStart = intervalStart,
            intervalEnd = intervalEnd,
            startingWaypoints = startTime,
            mapWaypoints = stopLocations,
            timeline = daysList,
        )
    }

    /**
     * Turns a station-type row into a timeline Station, formatting both times through
     * parseIsoDate. Fuel is formatted as a decimal, or left null when absent.
     */
    fun buildStopRow(model: WayAndStationRowModel) =
        TimelineEntry.Station(
            arrivalTime = timeFormatter.parseIsoDate(model.arrivalTime),
            departureTime = timeFormatter.parseIsoDate(model.departureTime),
            waitingTime = model.waitingTime,
            address = model.address,
            fuel = model.fuel?.let { fuel ->
                decimalValueFormatter.formatDecimal(fuel.toDouble())
            },
        )
}

/** The report model under the names this presenter gives its fields. */
private fun WaysAndStations(
    vehicleId: Int, maxIntervalSize: Int, headAddress: String, tailAddress: String, intervalStart: String,
    intervalEnd: String, startingWaypoints: List<List<Coordinate>>, mapWaypoints: List<Coordinate>,
    timeline: List<WaysAndStationsReport>
) = WaysAndStations(
    carID = vehicleId, intervalHour = maxIntervalSize, startAddress = headAddress, endAddress = tailAddress,
    startTime = intervalStart, endTime = intervalEnd, waySections = startingWaypoints, wayStations = mapWaypoints,
    gridData = timeline
)
