/*
 * Adds a delete-all to the generic writes for POI coordinate rows.
 */
package app.data.dao

import app.data.model.POICoordinateDbEntity

interface PoiCoordinateDao : BaseDao<POICoordinateDbEntity> {

    suspend fun deleteAll()
}
