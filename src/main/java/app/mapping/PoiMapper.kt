package app.mapping

import app.data.model.PoiWithCoordinatesEntity
import app.dashboard.models.POI
import app.ui.util.CommonUtils
import v.a.s.e

/**
 * Converts each POI row in order through CommonUtils.toPOI.
 */
internal object PoiMapper : e<List<PoiWithCoordinatesEntity>, List<POI>> {
    override fun apply(t: List<PoiWithCoordinatesEntity>): List<POI> = t.map {
        CommonUtils.toPOI(it)
    }
}
