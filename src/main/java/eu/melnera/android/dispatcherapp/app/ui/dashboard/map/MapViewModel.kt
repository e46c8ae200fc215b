/*
 * Holds the map screen's live state and fills it from Rx streams over the local database and from
 * coroutine calls to the presenter. Vehicle markers come from the alarm DAO's driver query through
 * two mappers. Selecting a vehicle loads its details once, then follows the DAO's updates, and
 * last asks the server for its route. POIs flow from the POI DAO into poiListState only while the
 * layer is on. Each subscription's Disposable is kept, so a new subscription or a clear disposes
 * the old one, and onCleared disposes them all. Rx results are observed on the main thread and
 * coroutines run in viewModelScope, so LiveData values are set directly.
 */
package eu.melnera.android.dispatcherapp.app.ui.dashboard.map

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.contract.ViewEvent
import app.dashboard.map.PoiUpdateErrorLogger
import app.dashboard.map.VehicleUpdateConsumer
import app.dashboard.map.VehicleUpdateErrorLogger
import app.dashboard.map.VehicleUpdatesClosedAction
import app.dashboard.map.VehicleUpdatesStartedLogger
import app.icon.mapping.VehicleMarkersMapper
import app.icon.mapping.VehicleStateMapper
import app.livedata.ActiveOnlyLiveData
import app.map.here.model.CommonGeocodeRequest
import app.map.here.model.Coordinate
import app.map.here.model.MapArea
import app.mapping.PoiMapper
import app.mapping.VehicleDetailsMapper
import com.mapsupport.core.poi.ext.toMapPOI
import d.a.a.a.a.a.b.a.mapper.model.ErrorResult
import d.a.a.a.a.a.b.a.mapper.model.LocationData
import d.a.a.a.a.a.b.a.mapper.model.VehicleState
import d.a.a.a.a.session.SessionHolder
import dashboard.map.state.MapState
import dashboard.map.state.PoiListState
import dashboard.map.state.PoiSelectionState
import dashboard.map.state.SearchSelectionState
import dashboard.map.state.VehicleListState
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.common.MapScheme
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.presentation.MapPresenter
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.states.SelectedVehicleState
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.states.SelectedVehicleState.Selection
import eu.melnera.android.dispatcherapp.networking.RouteOfCarResponseStatusCode
import eu.melnera.android.dispatcherapp.networking.model.RouteOfCarRequestDTO
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The map screen's state: the vehicles and POIs on the map, the selected vehicle, POI and search
 * result, and the map's scheme and camera.
 */
class MapViewModel(
    private val presenter: MapPresenter,
    private val sharedPreferences: SharedPreferences
) : ViewModel() {

    /**
     * These start in their empty states; the clear methods compare against those same states, so
     * observers are not notified again with an identical empty value.
     */
    val selectedVehicleState = MutableLiveData<SelectedVehicleState>(SelectedVehicleState.NoSelection)
    val locationSearchState = MutableLiveData<PoiSelectionState>(PoiSelectionState.EmptyPoiSelection)
    val searchResultState = MutableLiveData<SearchSelectionState>(SearchSelectionState.EmptySearchSelection)
    /** One-time: a message tap or a failed lookup acts once, not again when the map's view is made again. */
    val messageClickState = ActiveOnlyLiveData<ViewEvent>()
    /**
     * mapState and poiListState below are getters over these same LiveData objects, not copies.
     */
    val mapStateObservable = MutableLiveData(MapState())
    val mapState get() = mapStateObservable
    val vehicleListState = MutableLiveData<VehicleListState>()
    /**
     * Created as PoiListState(false); subscribeForPoiUpdates writes only while isOn is true, so
     * POI emissions are dropped until something else turns the layer on.
     */
    val _poiListStateObservable = MutableLiveData(PoiListState(false))
    val poiListState get() = _poiListStateObservable

    val mapInteractor get() = presenter.mapInteractor

    /** Updates of the selected vehicle received since its subscription started. */
    var refreshCount = 0
    /**
     * Public because it is assigned from outside this class; clearSelectedPoi and onCleared
     * dispose it.
     */
    var poiUpdatesDisposable: Disposable? = null
    private var vehiclesDisposable: Disposable? = null
    private var selectedVehicleDisposable: Disposable? = null
    /**
     * The coroutine that does the initial load, the update subscription and the route request;
     * cancelling it stops a late route reply from landing on a newer selection.
     */
    private var vehicleDetailsJob: Job? = null
    private var poisDisposable: Disposable? = null
    /** The selected vehicle's route, while the tracking line is shown. */
    private var vehiclePositions = Selection.VehiclePositions()

    /**
     * Re-read through mapInteractor on each access.
     */
    private val localDataSource get() = mapInteractor.repository.localDataSource

    /** Shows every vehicle of the fleet that the filters let through, as a marker. */
    fun subscribeForVehicleUpdates() {
        // A second call while subscribed does nothing, so the cluster flag and mapper of the first
        // call stay in use; disposeVehicleSubscription nulls the field to allow a fresh
        // subscription.
        if (vehiclesDisposable != null) return
        // The flag is stored per user name, with only the prefix when there is no session,
        // defaults to true, and is read once per subscription, so a change shows only after
        // resubscribing.
        val showClusters = sharedPreferences.getBoolean("SHOW_CLUSTERS_" + (SessionHolder.session?.user?.username ?: ""), true)
        val markersMapper = VehicleMarkersMapper(presenter, presenter.generalSettingsInteractor.getVehicleIdentificationType())
        // The client id and the removed-vehicle and trailer filters are read once, when the query
        // is built, not on each emission.
        vehiclesDisposable = localDataSource.alarmDao
            .getDrivers(localDataSource.currentClientId, localDataSource.getShowRemovedVehiclesFilter(), localDataSource.getShowTrailersFilter())
            .map(VehicleDetailsMapper)
            .map(markersMapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ markers ->
                val previous = vehicleListState.value
                // Passes the previous state's updatedVehicles next to the new markers. The last
                // argument is true only when no state existed yet; the state is not reset on
                // dispose, so after a resubscribe it stays false.
                vehicleListState.value = VehicleListState(
                    showClusters,
                    previous?.updatedVehicles ?: emptyList(),
                    markers,
                    previous == null
                )
            }, VehicleUpdateErrorLogger)
    }

    /**
     * Nulling the field is what lets subscribeForVehicleUpdates run again.
     */
    fun disposeVehicleSubscription() {
        vehiclesDisposable?.dispose()
        vehiclesDisposable = null
    }

    /** Selects the vehicle and follows its updates until the selection is cleared. */
    fun requestVehicleDetails(carId: Int) {
        // Disposes the old stream and resets the route before cancelling the old job, so nothing
        // from the previous vehicle reaches the new selection.
        selectedVehicleDisposable?.dispose()
        vehiclePositions = Selection.VehiclePositions()
        vehicleDetailsJob?.cancel()
        vehicleDetailsJob = viewModelScope.launch {
            // The one-shot load counts as update 0, which zooms the camera onto the vehicle.
            handleSelectedVehicleUpdate(0, presenter.getVehicleDetails(carId))
            refreshCount = 1
            // throttleLatest lets the DAO's first emission through at once, and skip(1) drops it,
            // because the load above already showed that state.
            selectedVehicleDisposable = localDataSource.getVehicleDetails(carId)
                .throttleLatest(5, TimeUnit.SECONDS)
                .map(VehicleStateMapper(presenter))
                .skip(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(VehicleUpdatesStartedLogger)
                .doOnCancel(VehicleUpdatesClosedAction(this@MapViewModel))
                .subscribe(VehicleUpdateConsumer(this@MapViewModel), VehicleUpdateErrorLogger)
            // Runs inside the same job after the subscription is set, so clearing or reselecting
            // cancels a pending route request.
            requestRoute(carId)
        }
    }

    /**
     * Asks the server for the vehicle's route over the tracking history length (hours). Its sections
     * come in order; the last one is the active segment when the last position is visible.
     */
    private suspend fun requestRoute(carId: Int) {
        val preferences = presenter.generalSettingsInteractor
        // Each early return leaves vehiclePositions as the empty value that requestVehicleDetails
        // set.
        if (!preferences.isVehicleTrackingLineShown()) return
        val response = try {
            presenter.dataSync.webSocketDataSource.requestRouteOfCar(RouteOfCarRequestDTO(carId, preferences.getTrackingHistoryLength()))
        } catch (e: Exception) {
            Timber.e("Error getting the route of car $carId: ${e.message}")
            return
        }
        if (response.status != RouteOfCarResponseStatusCode.OK) {
            Timber.e("Route of car $carId not given: ${response.status}")
            return
        }
        // While the request was pending, the selection may have been cleared or switched to
        // another car; the route is applied only if the same car is still selected.
        val selection = (selectedVehicleState.value as? Selection)?.takeIf { it.vehicle.data.id == carId } ?: return
        val sections = response.routeSectionList.map { section -> section.routeSection.map { Coordinate(it.latitude, it.longitude) } }
        // With sections [A, B, C] and the last position visible, C is the active segment and [A,
        // B] are closed; if it is not visible, all three are closed. An empty list gives no active
        // segment and no closed ones.
        vehiclePositions = if (response.isLastPositionVisible && sections.isNotEmpty()) {
            Selection.VehiclePositions(sections.last(), sections.dropLast(1))
        } else {
            Selection.VehiclePositions(closedSegments = sections)
        }
        // Also stored in the field so later updates from handleSelectedVehicleUpdate keep drawing
        // the route.
        selectedVehicleState.value = selection.copy(vehiclePositions = vehiclePositions, selectionAction = Selection.Action.FOLLOW)
    }

    /**
     * The first update (index 0) moves the camera to the vehicle and zooms in; later ones follow it.
     * A vehicle that is gone clears the selection.
     */
    fun handleSelectedVehicleUpdate(index: Int, vehicleState: VehicleState) {
        // EmptyVehicleState goes through clearSelectedVehicle, which also cancels the job and
        // disposes the update stream.
        when (vehicleState) {
            is VehicleState.EmptyVehicleState -> clearSelectedVehicle()
            is VehicleState.Value -> {
                val position = when (val value = vehicleState.vehiclePosition) {
                    is VehicleState.Value.VehiclePosition.Value -> Selection.VehiclePosition.Value(value.vehicleMarker)
                    else -> Selection.VehiclePosition.NoPosition
                }
                // Keeps the sheet's state across updates and across a switch between vehicles;
                // only a selection made from NoSelection starts collapsed.
                val sheetState = (selectedVehicleState.value as? Selection)?.bottomSheetState
                    ?: Selection.VehicleBottomSheetState.COLLAPSED
                selectedVehicleState.value = Selection(
                    vehicleState.vehicleData,
                    position,
                    vehiclePositions,
                    if (index == 0) Selection.Action.FOLLOW_ZOOM else Selection.Action.FOLLOW,
                    sheetState
                )
            }
        }
    }

    fun setBottomSheetState(state: Selection.VehicleBottomSheetState) {
        (selectedVehicleState.value as? Selection)?.let {
            // Writes only on a real change, with FOLLOW so the camera keeps following without
            // zooming in again.
            if (it.bottomSheetState != state) selectedVehicleState.value = it.copy(bottomSheetState = state, selectionAction = Selection.Action.FOLLOW)
        }
    }

    /** Shows the stored POIs while the POI layer is on. */
    fun subscribeForPoiUpdates() {
        // Disposing first keeps repeated calls from stacking subscriptions.
        poisDisposable?.dispose()
        poisDisposable = localDataSource.poiDao.getAll()
            .map(PoiMapper)
            .map { pois -> pois.map { it.toMapPOI() } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ pois ->
                _poiListStateObservable.value?.takeIf { it.isOn }?.let {
                    // The old updatedPois become previousPois, so both lists travel together in
                    // one state; emissions while the layer is off are not remembered.
                    _poiListStateObservable.value = it.copy(previousPois = it.updatedPois, updatedPois = pois)
                }
            }, PoiUpdateErrorLogger)
    }

    fun disposePoiSubscription() {
        poisDisposable?.dispose()
        poisDisposable = null
    }

    fun clearSelectedVehicle() {
        // Cancelling the job first stops a pending route reply from setting a selection after it
        // was cleared.
        vehicleDetailsJob?.cancel()
        selectedVehicleDisposable?.dispose()
        selectedVehicleDisposable = null
        if (selectedVehicleState.value !is SelectedVehicleState.NoSelection) {
            selectedVehicleState.value = SelectedVehicleState.NoSelection
        }
    }

    fun clearLocationState() {
        // Clearing the search location also stops following the selected POI.
        clearSelectedPoi()
        if (locationSearchState.value !is PoiSelectionState.EmptyPoiSelection) {
            locationSearchState.value = PoiSelectionState.EmptyPoiSelection
        }
    }

    /** Stops following the selected POI. */
    fun clearSelectedPoi() {
        poiUpdatesDisposable?.dispose()
        poiUpdatesDisposable = null
    }

    fun clearSearchResult() {
        if (searchResultState.value !is SearchSelectionState.EmptySearchSelection) {
            searchResultState.value = SearchSelectionState.EmptySearchSelection
        }
    }

    /** Values left null keep their current value. */
    fun updateMapState(
        scheme: MapScheme? = null,
        isTrafficEnabled: Boolean? = null,
        isTruckInfoEnabled: Boolean? = null,
        zoom: Double? = null,
        center: Coordinate? = null
    ) {
        // Falls back to a default MapState because the LiveData's value is nullable. For example,
        // updateMapState(zoom = 12.0) changes only the zoom and keeps the scheme, traffic, truck
        // info and centre.
        val state = mapStateObservable.value ?: MapState()
        mapStateObservable.value = state.copy(
            scheme = scheme ?: state.scheme,
            isTrafficEnabled = isTrafficEnabled ?: state.isTrafficEnabled,
            isTruckInfoEnabled = isTruckInfoEnabled ?: state.isTruckInfoEnabled,
            zoom = zoom ?: state.zoom,
            center = center ?: state.center
        )
    }

    /** Looks the query up around the centre; a failed lookup is reported through messageClickState. */
    fun searchLocation(query: String, center: Coordinate?) {
        viewModelScope.launch {
            try {
                // With no centre the request has no map area, so the search is not biased to a
                // region; otherwise it prefers results within SEARCH_RADIUS (50 km) of the centre.
                val response = presenter.getPlaceData(CommonGeocodeRequest(query, center?.let { MapArea(it, SEARCH_RADIUS) }))
                searchResultState.value = SearchSelectionState.Selection(query, LocationData(response.address, response.coordinate))
            } catch (e: Exception) {
                // On failure searchResultState keeps its previous value; only the one-time error
                // event is sent.
                messageClickState.setValue(ErrorResult(e))
            }
        }
    }

    /**
     * clearSelectedVehicle also cancels the vehicle details job; viewModelScope itself is
     * cancelled by the framework when the view model is cleared.
     */
    override fun onCleared() {
        disposeVehicleSubscription()
        disposePoiSubscription()
        clearSelectedVehicle()
        clearSelectedPoi()
    }

    companion object {
        /** Metres around the map centre that a search prefers. */
        const val SEARCH_RADIUS = 50000
    }
}
