/*
 * POI layer state: an on flag plus the previous and updated POI lists.
 */
package dashboard.map.state

import app.map.here.model.MapPoi

data class PoiListState(
    val isOn: Boolean,
    val previousPois: List<MapPoi> = emptyList(),
    val updatedPois: List<MapPoi> = emptyList()
)
