/*
 * Keeps the vehicle list screen state. It loads vehicles from the repository for the current
 * narrowing, filters them by the search query, sorts them and publishes an Empty or Loaded state.
 * startVehicleUpdates restarts both the repository subscription and a one-minute refresh timer,
 * and setNarrowBy and the preference listener both call it. Query edits are debounced and reapply
 * filtering to the last loaded list without fetching again. The listener is registered in init and
 * unregistered in close, which also stops all pending work.
 */
package eu.melnera.android.dispatcherapp.app.ui.vehiclelist

import android.content.SharedPreferences

import app.ui.util.containsIgnoringAccents
import app.ui.util.removeAccents

import app.ui.vehiclelist.adapter.RefreshVehicleListAction
import app.ui.vehiclelist.adapter.VehicleListState
import app.ui.vehiclelist.display.VehicleListRepository
import app.viewmodel.BaseViewModel2

import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.database.LocalDataSource
import eu.melnera.android.dispatcherapp.app.ui.vehiclelist.presentation.entity.VehicleListModel

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop

import androidx.lifecycle.MutableLiveData

import timber.log.Timber

import kotlinx.coroutines.Dispatchers

class VehicleListViewModel internal constructor(
    private val vehiclesPresenter: VehicleListRepository,
    private val sharedPreferences: SharedPreferences,
    internal val localDataSource: LocalDataSource,
) : BaseViewModel2<VehicleListState>(VehicleListState.LoadingState) {

    /**
     * The current repository stream, disposed and replaced on each restart so only one stream
     * delivers lists.
     */
    private var vehicleUpdatesSubscription: Disposable? = null
    /**
     * A one-shot timer that runs RefreshVehicleListAction a minute after the latest restart.
     */
    private var pendingRefreshTimer: Disposable? = null
    /**
     * The running filter and sort job, cancelled before a new one starts so that a stale result is
     * not published.
     */
    private var vehiclesLoadJob: Job? = null

    /**
     * Read only inside onVehiclesLoaded, so changes here take effect on the next load or query.
     */
    internal var sortOrientation = SortOrientation.ASC
    internal var sortFieldName = SortFieldName.LICENSE_PLATE
    internal val narrowBy = MutableLiveData(NarrowFieldName.NONE)
    /**
     * True when the customization map has a "drivers" key; it is recomputed when the main
     * attribute customization changes.
     */
    internal var driversEnabled = vehiclesPresenter.getCustomization().containsKey("drivers")

    internal val searchQuery = MutableStateFlow("")
    /**
     * The last unfiltered repository list, kept so that query changes can filter again without a
     * fetch.
     */
    internal var allVehicles = emptyList<VehicleListModel>()

    private var preferenceChangeListener =
        SharedPreferences.OnSharedPreferenceChangeListener { preferences, key ->
            when (key) {
                // Each of these keys triggers a full restart of the subscription and the timer.
                LocalDataSource.SHOW_REMOVED_VEHICLES_KEY -> startVehicleUpdates()
                LocalDataSource.SHOW_TRAILERS_KEY -> startVehicleUpdates()
                LocalDataSource.SHOW_TRAILER_PLATE_NUMBER_KEY -> startVehicleUpdates()
                LocalDataSource.SHOW_TACHO_INFO_KEY -> {
                    val name = narrowBy.value
                    // narrowing modes with ordinals 5 to 8 are reset to NONE
                    if (name != null && name.ordinal in 5..8) {
                        setNarrowBy(NarrowFieldName.NONE)
                    }
                    // setNarrowBy reloads the list itself; otherwise the changed setting needs a reload
                    else startVehicleUpdates()
                }

                LocalDataSource.DISPLAY_CUSTOMIZATION_MAIN_ATTRIBUTES_KEY -> {
                    driversEnabled = vehiclesPresenter.getCustomization().containsKey("drivers")
                    // Sorting by driver is not kept once drivers are disabled; it falls back to
                    // license plate before the reload below.
                    if (!driversEnabled && sortFieldName == SortFieldName.ACTIVE_DRIVER) {
                        sortFieldName = SortFieldName.LICENSE_PLATE
                    }
                    startVehicleUpdates()
                }

                LocalDataSource.VEHICLE_IDENTIFICATION_KEY -> startVehicleUpdates()
            }
        }

    init {
        // SharedPreferences holds listeners weakly, so the listener is kept in a field to stay
        // registered until close.
        sharedPreferences.registerOnSharedPreferenceChangeListener(
            preferenceChangeListener
        )
        execute {
            // the first value is the initial empty query
            searchQuery
                .drop(1)
                .debounce(300)
                .collect {
                    Timber.d("Query observable")
                    onVehiclesLoaded(allVehicles)
                }
        }
        // The state starts as LoadingState until the first list arrives from this call.
        startVehicleUpdates()
    }

    /**
     * The repository query takes the narrowing as its argument, so a restart is needed after the
     * value changes.
     */
    internal fun setNarrowBy(newValue: NarrowFieldName) {
        narrowBy.value = newValue
        startVehicleUpdates()
    }

    override fun close() {
        stopVehicleUpdates()
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(preferenceChangeListener)
        super.close()
    }

    /**
     * Called for each repository emission and for each debounced query; filtering and sorting run
     * on the IO dispatcher.
     */
    internal fun onVehiclesLoaded(vehicles: List<VehicleListModel>) {
        vehiclesLoadJob?.cancel()
        vehiclesLoadJob = executeImpl {
            val sortedVehicles = withContext(Dispatchers.IO) {
                val query = searchQuery.value
                // An empty query keeps every vehicle; otherwise a vehicle is kept if its plate,
                // main driver or identification text contains the query.
                val filteredVehicles = if (query.isEmpty()) {
                    vehicles
                } else {
                    vehicles.filter {
                        it.data.licensePlate.removeAccents().containsIgnoringAccents(
                            query, true, true
                        ) || it.data.mainDriverName.removeAccents().containsIgnoringAccents(
                            query, true, true
                        ) || it.data.vehicleIdentificationText.removeAccents().containsIgnoringAccents(
                            query, true, true
                        )
                    }
                }
                // For example, with plates "AB1" and "ab2", ascending gives AB1 then ab2, and DESC
                // gives ab2 first.
                filteredVehicles.sortedWith(
                    SortingComparator(
                        sortOrientation == SortOrientation.DESC,
                        sortFieldName
                    )
                )
            }
            Timber.d("VehicleList: Success loading vehicles is VehiclesListFragment, ${vehicles.size} loaded vehicles")
            // Stores the unfiltered input, not the filtered result, so a later, shorter query can
            // widen the list again.
            allVehicles = vehicles
            // An empty result, whether from no data or from a query with no match, gives the Empty
            // state.
            val state = if (sortedVehicles.isEmpty()) {
                VehicleListState.Empty(
                    R.drawable.ic_vehicle_off,
                    R.string.empty_vehicles_label,
                    narrowBy.value ?: NarrowFieldName.NONE
                )
            } else {
                VehicleListState.Loaded(
                    sortedVehicles,
                    narrowBy.value ?: NarrowFieldName.NONE
                )
            }
            setState(state)
        }
    }

    internal fun startVehicleUpdates() {
        // Disposing first means that each restart pushes the next refresh a full minute out.
        pendingRefreshTimer?.dispose()
        pendingRefreshTimer = Completable.timer(
            1,
            TimeUnit.MINUTES,
            Schedulers.computation()
        ).observeOn(AndroidSchedulers.mainThread()).subscribe(
            RefreshVehicleListAction(this)
        )
        // The old stream is dropped so that lists for a previous narrowing arrive no more after a
        // switch.
        vehicleUpdatesSubscription?.dispose()
        // The fetch runs on the IO scheduler and the results arrive on the main thread.
        vehicleUpdatesSubscription = vehiclesPresenter.getVehicles(
            narrowBy.value ?: NarrowFieldName.NONE
        ).subscribeOn(
            Schedulers.io()
        ).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe(
            ::onVehiclesLoaded,
            ::onVehiclesLoadError
        )
    }

    /**
     * Leaves allVehicles and the state as they are; a later startVehicleUpdates resumes the timer
     * and the stream.
     */
    internal fun stopVehicleUpdates() {
        pendingRefreshTimer?.dispose()
        vehicleUpdatesSubscription?.dispose()
        vehiclesLoadJob?.cancel()
    }

    /**
     * Errors are only logged; the state is unchanged, and as with any Rx onError the subscription
     * ends.
     */
    private fun onVehiclesLoadError(e: Throwable) {
        Timber.e(e, "VehicleList: Error loading vehicles in VehiclesListFragment")
    }

}
