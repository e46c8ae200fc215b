/*
 * Adds a delete-all to the generic writes for POI group rows.
 */
package app.data.dao

import app.data.model.POIGroupEntity

interface RouteDao : BaseDao<POIGroupEntity> {
    suspend fun deleteAll()
}
