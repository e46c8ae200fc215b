package eu.melnera.android.dispatcherapp.app.ui.vehicle.drivers

import dispatch.client.android.app.data.drivers.state.DriverStateItem
import dispatch.client.android.app.main.driver.DriverDetail
import d.a.a.a.a.session.SessionHolder
import dispatch.client.android.app.main.ui.vehicle.drivers.DriverDetailsViewState
import dispatch.client.android.app.main.ui.vehicle.drivers.presentation.model.CardRemovedEvent
import dispatch.client.android.app.main.ui.vehicle.drivers.presentation.model.DriverDetailItem

import eu.melnera.android.dispatcherapp.app.ui.vehicle.drivers.presentation.DriverDetailsPresenter
import eu.melnera.android.dispatcherapp.networking.exceptions.SessionTokenExpiredException
import eu.melnera.architecture.viewmodel.JobViewModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

import java.util.Timer
import java.util.TimerTask

/**
 * The DriversViewModel provides the driver details and driver states of a vehicle.
 */
class DriversViewModel(
    private val carId: Int,
    private val driverDetailsPresenter: DriverDetailsPresenter
) : JobViewModel<DriverDetailsViewState>(
    DriverDetailsViewState(
        DriverDetailsActivePage.PERSONAL_DATA,
        listOf(),
        null,
        null,
        false
    )
) {
    private var driversSubscription: Disposable? = null
    private var loadCount = 0
    private var selectedDriverId: Int? = null
    private var secondDriverId: Int? = null
    private var pollTimer: Timer? = null

    init {
        driversSubscription?.dispose()
        // Loading runs on the io scheduler and results arrive on the main thread, where state is
        // updated.
        driversSubscription = driverDetailsPresenter
            .loadDriverDetails(carId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onDriversLoaded, this::onDriversLoadError)
    }

    /**
     * Called on ViewModel destruction.
     * Disposes the driver details subscription and stops the polling timer.
     * @see ViewModel.onCleared
     */
    public override fun onCleared() {
        super.onCleared()
        driversSubscription?.dispose()
        pollTimer?.cancel()
    }

    private fun onDriversLoaded(driverDetails: List<DriverDetail>) {
        Timber.d("Driver details updated")
        if(driverDetails.isNotEmpty()) {
            // The first entry becomes the selected driver and the second entry the second driver.
            // An empty list keeps both ids, and a list of any size other than two keeps the
            // previous secondDriverId.
            if (selectedDriverId == null || selectedDriverId != driverDetails[0].id) selectedDriverId = driverDetails[0].id
            if (driverDetails.size == 2) if (secondDriverId == null || secondDriverId != driverDetails[1].id) secondDriverId = driverDetails[1].id
        }
        setState(
            state.copy(
                driverDetails = driverDetails.map {
                    DriverDetailItem(
                        it.id,
                        it.deviceId,
                        it.type,
                        it.authToken,
                        it.state
                    )
                }
            )
        )

        // The e-control data is loaded only once, on the first driver update
        if(loadCount == 0) {
            // Only the first emission starts the e-control loading and the polling timer; later
            // emissions only refresh driverDetails.
            handleBackgroundCoroutine { loadEControlData() }
        }
        loadCount++
    }

    private fun onDriversLoadError(error: Throwable) {
        // Load errors are only logged; the state is unchanged and nothing is retried.
        Timber.d("Error loading driver data: ${error.message}")
    }

    /**
     * Sends a request to get the driver state limits from the server. If the session token is
     * expired, it sends a [CardRemovedEvent]. Otherwise, if the request fails, the isError flag
     * is set to true.
     */
    private suspend fun getDriverStateLimits() {
        try {
            val sessionId = SessionHolder.session?.accountId ?: ""
            val driverStateLimits = driverDetailsPresenter.getDriverStateLimits(sessionId)
            setState(
                state.copy(driverStateLimits = driverStateLimits)
            )
        } catch (e: SessionTokenExpiredException) {
            // An expired token emits an event and leaves the state unchanged.
            sendEvent(CardRemovedEvent)
        } catch (e: Exception) {
            setState(
                state.copy(
                    driverStateLimits = null,
                    isError = true
                )
            )
        }
    }

    /**
     * Sends a request to get a [List] of [DriverStateItem] from the server. The list will
     * incorporate any driver state limits previously retrieved successfully by [getDriverStateLimits].
     * If the session token is expired, it sends a [CardRemovedEvent]. Otherwise, if the
     * request fails, the isError flag is set to true.
     */
    private suspend fun getDriversState() {
        try {
            val sessionId = SessionHolder.session?.accountId ?: ""
            // Either id may still be null here when no driver list has arrived yet.
            val driversState = driverDetailsPresenter.getDriversState(sessionId, listOf(selectedDriverId, secondDriverId))
            setState(
                state.copy(
                    driverStates = driversState.map { it.copy(driverStateLimits = state.driverStateLimits) },
                    isError = false
                )
            )
        } catch (e: SessionTokenExpiredException) {
            sendEvent(CardRemovedEvent)
        }  catch (e: Exception) {
            setState(
                state.copy(
                    driverStates = null,
                    isError = true
                )
            )
        }
    }

    fun isEControlEnabled(): Boolean {
        val carId = carId
        // Returns false when there is no session, no restriction map, no entry for the feature, or
        // no blacklist.
        val currentSession = SessionHolder.session ?: return false
        val featureRestrictions = currentSession.featureRestrictions ?: return false
        if(!featureRestrictions.containsKey("WEMonitorMobileEControl")) return false
        val restrictions = featureRestrictions["WEMonitorMobileEControl"]

        val whitelist = restrictions?.first
        val blacklist = restrictions?.second ?: return false
        // Not whitelisted or blacklisted
        if (whitelist == null && !blacklist.contains(carId)) return true
        // Whitelisted and not blacklisted
        if (whitelist != null && whitelist.subtract(blacklist).contains(carId)) return true
        // Nothing matches
        return false
    }

    private suspend fun loadEControlData() {
        // Limits are fetched first so that getDriversState can copy state.driverStateLimits into
        // every item; if this call fails, null is copied instead.
        getDriverStateLimits()
        getDriversState()

        // The first poll runs 60 000 ms after the initial load and then every 60 s. run() executes
        // on the Timer's own thread, so the work is handed to a background coroutine. The timer is
        // cancelled in onCleared.
        pollTimer = Timer().apply {
            scheduleAtFixedRate(object: TimerTask() {
                override fun run() {
                    handleBackgroundCoroutine { updateDriversState() }
                }
            }, 60000L, 60000L)
        }
    }

    private suspend fun updateDriversState() {
        getDriversState()
    }
}
