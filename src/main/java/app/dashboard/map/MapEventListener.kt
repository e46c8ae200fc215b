/*
 * Routes map gestures to the map fragment's view model and dialogs. Moving the map clears the
 * selected vehicle, the location state and the search result. Tapping a marker requests that
 * vehicle's details, and clicking a coordinate searches that location. A traffic event opens a
 * dialog. Tapping a POI clears the current selections and hides that POI from the displayed list.
 * It then subscribes to that POI's database row, so PoiUpdateConsumer keeps the selection state
 * current.
 */
package app.dashboard.map

import app.icon.mapping.PoiStateMapper
import app.map.here.model.Coordinate
import app.map.here.model.MapListener
import app.map.here.model.MapMarkerItem
import app.map.here.model.MapPoi
import app.mapping.PoiMapper
import timber.log.Timber
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.MapFragment
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.common.CommonTrafficEvent
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.here.TrafficEventDialog
import java.util.concurrent.TimeUnit
import androidx.core.os.bundleOf
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MapEventListener(private val fragment: MapFragment) : MapListener {

    override fun onMapMoved() {
        Timber.d("onEmptyMapClick")
        with(fragment) {
            viewModel.run {
                clearSelectedVehicle()
                clearLocationState()
                clearSearchResult()
            }
        }
    }

    override fun onMarkerClicked(marker: MapMarkerItem) {
        Timber.d("onMarkerClick: title=${marker.title}, id=${marker.index}")
        with(fragment) { viewModel.requestVehicleDetails(marker.index) }
    }

    override fun onPoiClicked(poi: MapPoi) {
        Timber.d("onPOIClick: id=${poi.getId()}")
        val poiId = poi.getId()
        fragment.viewModel.run {
            clearSelectedVehicle()
            clearSearchResult()
            clearSelectedPoi()
            // Remove the clicked POI from the displayed list
            val poiListState = _poiListStateObservable.value
            // previousPois keeps the list from before the removal. For example, with pois [A, B,
            // C] and a click on B, updatedPois becomes [A, C] and previousPois stays [A, B, C].
            if (poiListState != null) {
                val pois = poiListState.updatedPois
                _poiListStateObservable.value =
                    poiListState.copy(previousPois = pois, updatedPois = pois.filter { it.getId() != poiId })
            }
            // The new subscription is stored in poiUpdatesDisposable. Rows are mapped, repeated
            // equal values are dropped, updates are throttled to one per five seconds and mapped
            // to PoiState, and then delivered to PoiUpdateConsumer on the main thread.
            poiUpdatesDisposable = mapInteractor.repository.localDataSource.poiDao.getByPoiId(poiId)
                .map(PoiMapper)
                .distinctUntilChanged()
                .throttleLatest(5, TimeUnit.SECONDS)
                .map(PoiStateMapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PoiUpdateConsumer(this), PoiUpdateErrorLogger)
        }
    }

    override fun onCoordinateClicked(coordinate: Coordinate) {
        val latLon = coordinate.toFormattedString()
        Timber.d("onLongClick: $latLon")
        // The formatted coordinate is used as the search text, and the current map centre is
        // passed with it.
        fragment.viewModel.searchLocation(latLon, fragment.map.getCenter())
    }

    override fun onTrafficEvent(trafficEventObject: CommonTrafficEvent) {
        Timber.d("onTrafficEventClick: ${trafficEventObject.code}")
        TrafficEventDialog().apply {
            // The event is placed in the dialog's arguments Bundle, which the fragment manager
            // keeps when it recreates the dialog.
            arguments = bundleOf("traffic_event" to trafficEventObject)
        }.show(fragment.childFragmentManager, TrafficEventDialog::class.java.simpleName)
    }
}
