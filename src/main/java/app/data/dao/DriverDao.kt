/*
 * Declares read-only queries that return vehicle detail views, filtered by a search term and
 * optional MDT and trailer flags. The Flowable methods give RxJava streams of lists. The suspend
 * variants return a single list or one nullable match. getDriversByQuery runs a SupportSQLiteQuery
 * built by the caller.
 */
package app.data.dao

import app.data.model.VehicleDetailsDatabaseView
import app.data.model.VehicleWithFilterEntity
import androidx.sqlite.db.SupportSQLiteQuery
import io.reactivex.Flowable

interface DriverDao {


    fun getDrivers(searchTerm: String, hasMdt: Boolean?, isTrailer: Boolean?): Flowable<List<VehicleDetailsDatabaseView>>

    suspend fun getDriversSync(searchTerm: String, hasMdt: Boolean?, isTrailer: Boolean?): List<VehicleWithFilterEntity>

    fun getDriversByQuery(query: SupportSQLiteQuery): Flowable<List<VehicleDetailsDatabaseView>>

    fun getDriversByCarId(searchTerm: String, carId: Int, isTrailer: Boolean?): Flowable<List<VehicleDetailsDatabaseView>>


    suspend fun findDriver(searchTerm: String, carId: Int, isTrailer: Boolean?): VehicleDetailsDatabaseView?
}
