package app.mapping

import app.data.model.PoiWithCoordinatesEntity
import app.dashboard.models.POI
import app.ui.util.CommonUtils
import v.a.s.e

/**
 * Same conversion as PoiMapper, via CommonUtils.toPOI per row.
 */
internal object PoiListMapper : e<List<PoiWithCoordinatesEntity>, List<POI>> {
    override fun apply(t: List<PoiWithCoordinatesEntity>): List<POI> = t.map {
        CommonUtils.toPOI(it)
    }
}
