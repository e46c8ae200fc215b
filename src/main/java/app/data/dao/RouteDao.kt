package app.data.dao

import app.data.model.PoiGroupEntity

/**
 * Adds only deleteAll to the writes inherited from BaseDao.
 */
interface RouteDao : BaseDao<PoiGroupEntity> {
    suspend fun deleteAll()
}
