package eu.melnera.android.dispatcherapp.app.ui.drivers

import androidx.lifecycle.MutableLiveData
import app.driver.list.DriverListState
import app.driver.list.mapping.DriverListDependencies
import app.driver.list.mapping.DriverListMapper
import app.mapping.DriverSummaryMapper
import d.a.a.a.a.session.SessionHolder
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.ui.drivers.presentation.entities.DriverListItem
import eu.melnera.android.dispatcherapp.app.ui.drivers.presentation.entities.FilterField
import eu.melnera.android.dispatcherapp.app.ui.drivers.presentation.entities.SortField
import eu.melnera.android.dispatcherapp.app.ui.drivers.presentation.entities.SortOrientation
import eu.melnera.android.dispatcherapp.networking.TachoStatus
import eu.melnera.architecture.viewmodel.JobViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * View model class that manages all business/worker logic related to the driver list.
 */
class DriverListViewModel(
    private val driversPresenter: DriverListDependencies
) : JobViewModel<DriverListState>(DriverListState.Loading) {

    var subscription: Disposable? = null

    /**
     * Indicates if cache is enabled in the driver list. Cache will be enabled for E-Control
     * authenticated users
     */
    val cacheEnabled = SessionHolder.session?.hasEControl() ?: false

    /**
     * Tracks the current sort order orientation.
     *
     * Defaults to Ascending order
     */
    var sortOrientation: SortOrientation = SortOrientation.ASCENDING

    /**
     * Tracks the current sort field.
     *
     * Defaults to sorting by [SortField.NAME]
     */
    var sortField: SortField = SortField.NAME

    /**
     * Live data field tracking the current filter by field.
     *
     * Defaults to showing all drivers
     */
    val filterBy = MutableLiveData(FilterField.NONE)

    /**
     * State flow tracking the current search query string inserted by the user
     *
     * Defaults to the empty string
     */
    val searchQuery = MutableStateFlow("")

    /**
     * Raw driver list, as last retrieved
     */
    var drivers: List<DriverListItem> = listOf()

    init {
        execute {
            // The first value is dropped so the empty default query does not re-sort at startup.
            // Later edits settle for 300 ms, then re-sort the last raw list marked as a user
            // reload.
            searchQuery
                .drop(1) // Avoid reacting to the initial value
                .debounce(300)
                .collect { onDriversLoaded(drivers, true) }
        }
        startDriverUpdates()
    }

    /**
     * Stops both the database stream and any running sort before the base close.
     */
    override fun close() {
        subscription?.dispose()
        driversJob?.cancel()
        super.close()
    }

    var driversJob: Job? = null

    fun onDriversLoaded(drivers: List<DriverListItem>, isReloadFromUser: Boolean) {
        driversJob?.cancel()

        // Cancelling the previous job first stops an older, slower sort from overwriting the state
        // produced by a newer list or query.
        driversJob = executeImpl(exclusive = false) {
            // Sort field, orientation and query are read once when the job starts, so a later
            // change only takes effect on the next call.
            val sortedDrivers = withContext(Dispatchers.IO) {
                // Get the sorting fields
                val field = sortField
                val orientation = sortOrientation
                val query = searchQuery.value
                // An empty query keeps every driver. Otherwise a case-insensitive match on name
                // or unaccented name is enough.
                val ret = if (query.isNotEmpty()) {
                    drivers.filter { it ->
                        it.data.name.contains(query, ignoreCase = true) || it.data.name.contains(
                            query,
                            ignoreCase = true
                        ) || it.data.nameUnaccent.contains(query, ignoreCase = true)
                    }
                } else {
                    drivers
                }
                // Define the comparator
                val fieldComparator = when (field) {
                    SortField.NAME -> Comparator<DriverListItem> { lhs: DriverListItem, rhs: DriverListItem ->
                        String.CASE_INSENSITIVE_ORDER.compare(lhs.data.name, rhs.data.name)
                    }
                    SortField.LICENSE_PLATE -> Comparator<DriverListItem> { lhs: DriverListItem, rhs: DriverListItem ->
                        String.CASE_INSENSITIVE_ORDER.compare(lhs.data.firstDataItemText, rhs.data.firstDataItemText)
                    }
                    SortField.REMAINING_DRIVE_TIME -> Comparator<DriverListItem> { lhs: DriverListItem, rhs: DriverListItem ->
                        compareValues(
                            lhs.data.remainingDriveTime,
                            rhs.data.remainingDriveTime
                        )
                    }
                }
                // Do the actual sorting for a given orientation
                if (orientation == SortOrientation.ASCENDING) {
                    ret.sortedWith(fieldComparator)
                } else {
                    // Descending order reverses the comparator rather than the sorted list.
                    ret.sortedWith(fieldComparator.reversed())
                }
            }

            Timber.d("DriverList: Success loading drivers is DriversListFragment, ${drivers.size} loaded vehicles")
            // Keeps the unfiltered list, so a later search change can filter it again without a
            // new database load.
            this@DriverListViewModel.drivers = drivers
            val field = filterBy.value ?: FilterField.NONE
            val newState = when {
                // Empty means nothing is left after the search filter, even if the raw list has
                // drivers.
                sortedDrivers.isEmpty() -> DriverListState.Empty(
                    R.drawable.baseline_person_off_24,
                    R.string.empty_drivers_label,
                    field
                )
                else -> DriverListState.Loaded(sortedDrivers, field, isReloadFromUser)
            }
            setState(newState)
        }

    }

    /**
     * Sets the filter of the driver list to [newValue].
     * Triggers a populate data request for the new filter
     */
    fun setFilterField(newValue: FilterField) {
        filterBy.value = newValue
        startDriverUpdates()
    }

    fun startDriverUpdates() {
        val field = filterBy.value ?: FilterField.NONE
        // Only one status query stays subscribed, so results from a previous filter stop arriving.
        subscription?.dispose()
        // Emissions from the status query come at most once every 5 seconds, keeping the latest
        // one. Mapping and the query run on the IO scheduler, and results arrive on the main
        // thread.
        subscription =
            driversPresenter.driversInteractor.localDataSource.driverDao.getByPlate(
                when (field) {
                    // NONE passes null instead of a status name.
                    FilterField.NONE -> null
                    FilterField.TACHO_INFO_RESTING -> TachoStatus.RESTING
                    FilterField.TACHO_INFO_AVAILABLE -> TachoStatus.AVAILABLE
                    FilterField.TACHO_INFO_WORKING -> TachoStatus.WORKING
                    FilterField.TACHO_INFO_DRIVING -> TachoStatus.DRIVING
                }?.name
            )
                .map(DriverSummaryMapper)
                .throttleLatest(5, TimeUnit.SECONDS)
                .map(DriverListMapper(driversPresenter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { drivers: List<DriverListItem> -> onDriversLoaded(drivers, false) },
                    { err: Throwable ->
                        Timber.e(
                            err,
                            "DriverList: Error loading drivers in DriverListFragment"
                        )
                    })
    }

}
