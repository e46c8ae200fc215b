/*
 * Adds a delete-all to the generic writes for vehicle position rows.
 */
package app.data.dao

import app.data.model.VehiclePositionDbEntity

interface SyncDao : BaseDao<VehiclePositionDbEntity> {

    suspend fun deleteAll()
}
