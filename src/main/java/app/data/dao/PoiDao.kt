/*
 * Declares POI reads as Flowable lists of POIs with their coordinates, by poiId or all, plus
 * deletes by id list or all.
 */
package app.data.dao

import app.data.model.POIDbEntity
import app.data.model.POIWithCoordinatesEntity
import io.reactivex.Flowable

interface PoiDao : BaseDao<POIDbEntity> {

    fun getByPoiId(poiId: Long) : Flowable<List<POIWithCoordinatesEntity>>

    fun getAll(): Flowable<List<POIWithCoordinatesEntity>>

    suspend fun deleteByIds(ids: List<Long>)

    suspend fun deleteAll()
}
