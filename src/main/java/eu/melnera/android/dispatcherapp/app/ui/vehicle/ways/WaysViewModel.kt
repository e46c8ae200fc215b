/*
 * Loads a ways-and-stations report for one car over a window ending now, and holds the map display
 * state the fragment observes. An index, as sent by the slider, picks the window's length, and
 * each fetch cancels the one before. Success publishes Loaded(false) and the report, an expired
 * session posts a view event, and other failures become an Error state.
 */
package eu.melnera.android.dispatcherapp.app.ui.vehicle.ways

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import eu.melnera.android.dispatcherapp.R
import d.a.a.a.a.alarm.AlarmNavigationEventInstance
import app.dashboard.models.WaysAndStations
import d.a.a.a.a.session.SessionHolder
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.common.MapScheme
import app.map.here.model.Coordinate
import dashboard.map.state.MapState
import eu.melnera.android.dispatcherapp.app.ui.vehicle.ways.presentation.WaysPresenter
import d.a.a.a.a.view.DateTimeFormatter
import eu.melnera.android.dispatcherapp.networking.exceptions.SessionTokenExpiredException
import eu.melnera.android.dispatcherapp.networking.exceptions.WaysAndStationsNotAvailableException
import eu.melnera.android.dispatcherapp.networking.model.TimeInterval
import eu.melnera.architecture.viewmodel.JobViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import app.ui.vehicle.report.LoadState

class WaysViewModel(
        private val carId: Int,
        private val waysPresenter: WaysPresenter,
        private val timeFormatter: DateTimeFormatter
) : JobViewModel<LoadState>(LoadState.Idle) {

    /**
     * Kept so a newer fetch or close can cancel the running load.
     */
    private var loadJob: Job? = null

    init {
        // Index 0 gives a four-hour window for the first load.
        fetchWaysAndStations(0)
    }

    val mapStateObservable = MutableLiveData<MapState>(MapState())
    val waysAndStationsObservable = MutableLiveData<WaysAndStations?>(null)

    override fun close() {
        loadJob?.cancel()
        super.close()
    }

    // Zoom and center are cleared on every update
    fun updateMapState(
            scheme: MapScheme? = null,
            zoom: Double? = null,
            center: Coordinate? = null,
            toggleTraffic: Boolean = false,
            toggleTruck: Boolean = false
    ) {
        // Nothing is published when the value is null. Example: toggleTraffic = true with traffic
        // off gives traffic on, with scheme and truck layer unchanged.
        val current = mapStateObservable.value

        current?.let { mapState ->
            mapStateObservable.value = mapState.copy(
                    scheme = scheme ?: mapState.scheme,
                    isTrafficEnabled = if (toggleTraffic) !mapState.isTrafficEnabled else mapState.isTrafficEnabled,
                    isTruckInfoEnabled = if (toggleTruck) !mapState.isTruckInfoEnabled else mapState.isTruckInfoEnabled,
                    zoom = null,
                    center = null
            )
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun WaysViewModel.buildTimeInterval(index: Int): TimeInterval {
        // The calendar's zone does not change timeInMillis; the formatter's UTC zone below makes
        // the literal Z suffix true.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        val currentTime = calendar.timeInMillis

        // Index 3 gives 24 * 3600 * 1000 = 86,400,000 ms; 48 hours, the largest, still fits an
        // Int. Unknown indexes fall back to 4 hours.
        val hours = when (index) {
            0 -> 4
            1 -> 8
            2 -> 12
            3 -> 24
            4 -> 48
            else -> 4
        } * 3600 * 1000

        val before = currentTime - hours

        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
        format.timeZone = TimeZone.getTimeZone("UTC")

        return TimeInterval(
                format.format(Date(before)),
                format.format(Date(currentTime))
        )
    }

    fun fetchWaysAndStations(index: Int) {
        // Cancelling first keeps a slower earlier request from overwriting a newer interval's
        // result.
        loadJob?.cancel()
        loadJob = executeImpl(false) {
            try {
                // A missing session sends empty token and station code rather than failing here.
                val report = this.waysPresenter.getWaysAndStationsReport(
                        SessionHolder.session?.sessionToken.orEmpty(),
                        SessionHolder.session
                                ?.businessFunctionStationReport?.code.orEmpty(),
                        listOf(this.carId),
                        this.buildTimeInterval(index)
                )

                setState(LoadState.Loaded(false))
                waysAndStationsObservable.value = report
            } catch (alarmEx: SessionTokenExpiredException) {
                // No error state is set; only the event is posted.
                postViewEvent(AlarmNavigationEventInstance)
            } catch (noData: WaysAndStationsNotAvailableException) {
                setState(LoadState.Error(
                        R.drawable.ic_vehicle_off,
                        R.string.ways_and_stations_not_available
                ))
            } catch (ex: Exception) {
                // A load cancelled by a newer one sets no state; the network layer hands the
                // cancellation on wrapped, so the coroutine's own state is asked.
                currentCoroutineContext().ensureActive()
                // Any other failure shows the not-available icon and label, so the fragment offers
                // its retry button.
                setState(LoadState.Error(
                        R.drawable.ic_vehicle_off,
                        R.string.ways_and_stations_not_available
                ))
            }
        }
    }
}
