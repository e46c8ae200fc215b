/*
 * Receives updates of the selected POI and mirrors them into the map view model's location search
 * state. An empty state clears the location state. A value replaces that state with a Selection
 * built from the POI data and its map POI.
 */
package app.dashboard.map

import d.a.a.a.a.a.b.a.mapper.model.PoiState
import dashboard.map.state.PoiSelectionState
import timber.log.Timber
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.MapViewModel
import io.reactivex.functions.Consumer

internal class PoiUpdateConsumer(
    private val viewModel: MapViewModel
) : Consumer<PoiState> {

    override fun accept(poiState: PoiState) {
        with(viewModel) {
            when (poiState) {
                is PoiState.EmptyPoiState -> {
                    Timber.d("Selected poi updated: poi empty")
                    clearLocationState()
                }

                is PoiState.Value -> {
                    Timber.d("Selected poi updated: poi id=${poiState.poiData.id}")
                    locationSearchState.value =
                        PoiSelectionState.Selection(poiState.poiData, poiState.mapPoi)
                    Timber.d("Poi update: ${selectedVehicleState.value}")
                }
            }
        }
    }
}
