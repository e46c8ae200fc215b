package app.data.dao

import app.data.model.PoiEntity
import app.data.model.PoiWithCoordinatesEntity
import v.a.d_2

interface PoiDao : BaseDao<PoiEntity> {

    /**
     * Takes poiId as a Long and returns a list even for a single id.
     */
    fun getByPoiId(poiId: Long) : d_2<List<PoiWithCoordinatesEntity>>

    fun getAll(): d_2<List<PoiWithCoordinatesEntity>>

    suspend fun deleteByIds(ids: List<Long>)

    suspend fun deleteAll()
}
