/*
 * Reduces a list of POIs to one PoiState for an RxJava pipeline. Only the first element is used:
 * its properties are copied into PoiData with the fill color given alpha 1.0, and it is converted
 * to a map POI. An empty list yields EmptyPoiState.
 */
package app.icon.mapping

import app.map.geo.ColorUtils.withAlpha
import app.dashboard.models.POI
import d.a.a.a.a.a.b.a.mapper.model.PoiData
import d.a.a.a.a.a.b.a.mapper.model.PoiState
import com.mapsupport.core.poi.ext.toMapPOI
import io.reactivex.functions.Function

object PoiStateMapper : Function<List<POI>, PoiState> {

    override fun apply(value: List<POI>): PoiState {
        return value.firstOrNull()?.let { poi: POI ->
            PoiState.Value(
                poiData = PoiData(
                    id = poi.id,
                    color = withAlpha(poi.properties.fillColor, 1.0),
                    name = poi.properties.name,
                    categoryName = poi.properties.categoryName,
                ),
                mapPoi = poi.toMapPOI()
            )
        } ?: PoiState.EmptyPoiState
    }
}
