/*
 * Either nothing is selected, or a selection that pairs PoiData with its MapPoi.
 */
package dashboard.map.state

import app.map.here.model.MapPoi
import d.a.a.a.a.a.b.a.mapper.model.PoiData

sealed class PoiSelectionState {
    object EmptyPoiSelection : PoiSelectionState()

    data class Selection(
        val poi: PoiData,
        val mapPoi: MapPoi
    ) : PoiSelectionState()
}
