/*
 * Either a POI's display data with its map POI, or EmptyPoiState when none.
 */
package d.a.a.a.a.a.b.a.mapper.model

import app.map.here.model.MapPoi

sealed class PoiState {
    data class Value(
        val poiData: PoiData,
        val mapPoi: MapPoi,
    ) : PoiState()

    object EmptyPoiState : PoiState()
}
