/*
 * Converts POI rows with their coordinates into POI models one by one using CommonUtils.toPOI,
 * preserving order.
 */
package app.mapping

import app.data.model.POIWithCoordinatesEntity as PoiWithCoordinatesEntity
import app.dashboard.models.POI
import app.ui.util.CommonUtils
import io.reactivex.functions.Function

internal object PoiMapper : Function<List<PoiWithCoordinatesEntity>, List<POI>> {
    override fun apply(t: List<PoiWithCoordinatesEntity>): List<POI> = t.map {
        CommonUtils.toPOI(it)
    }
}
