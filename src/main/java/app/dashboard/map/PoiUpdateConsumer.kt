package app.dashboard.map

import d.a.a.a.a.a.b.a.mapper.model.PoiState
import dashboard.map.state.PoiSelectionState
import d0.a.Timber
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.MapViewModel
import v.a.s.Consumer

internal class PoiUpdateConsumer(
    private val viewModel: MapViewModel
) : Consumer<PoiState> {

    override fun accept(poiState: PoiState) {
        with(viewModel) {
            // An empty state clears the location state. A value replaces it with a selection of
            // that POI and its marker.
            when (poiState) {
                is PoiState.EmptyPoiState -> {
                    Timber.d.a("Selected poi updated: poi empty")
                    clearLocationState()
                }

                is PoiState.PoiValue -> {
                    Timber.d.a("Selected poi updated: poi id=${poiState.poiData.id}")
                    locationSearchState.k(
                        PoiSelectionState.PoiSelection(poiState.poiData, poiState.mapPoi)
                    )
                    // This logs the selected vehicle, not the POI.
                    Timber.d.a("Poi update: ${selectedVehicleState.value}")
                }
            }
        }
    }
}
