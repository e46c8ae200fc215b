package app.data.dao

import app.data.model.VehicleDetailsDatabaseView
import app.data.model.VehicleWithFilterEntity
import s.a0.a.e
import v.a.d_2

/**
 * Does not extend BaseDao, so it exposes no insert, update or delete.
 */
interface DriverDao {


    fun getDrivers(searchTerm: String, hasMdt: Boolean?, isTrailer: Boolean?): d_2<List<VehicleDetailsDatabaseView>>

    suspend fun getDriversSync(searchTerm: String, hasMdt: Boolean?, isTrailer: Boolean?): List<VehicleWithFilterEntity>

    fun getDriversByQuery(query: e): d_2<List<VehicleDetailsDatabaseView>>

    fun searchDrivers(searchTerm: String, carId: Int, isTrailer: Boolean?): d_2<List<VehicleDetailsDatabaseView>>


    /**
     * Nullable result; callers must handle the case where no driver matches.
     */
    suspend fun findDriver(searchTerm: String, carId: Int, isTrailer: Boolean?): VehicleDetailsDatabaseView?
}
