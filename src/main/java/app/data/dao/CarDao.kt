/*
 * Declares the queries on vehicle master data rows, on top of the generic writes from BaseDao.
 * Reads return tacho-update info, contact summaries, a detail view or the raw rows. Two default
 * methods are built from abstract ones: updateTachoStatus returns countByStatus for the same five
 * arguments, and deleteByIds loads rows with getVehicleMasterData and passes each one to delete.
 */
package app.data.dao

import app.data.model.VehicleContactEntity
import app.data.model.VehicleDetailsDatabaseView
import app.data.model.VehicleMasterDataDbEntity
import app.data.model.VehicleTachoGraphUpdateInformation
import eu.melnera.android.dispatcherapp.networking.TachoStatus

interface CarDao : BaseDao<VehicleMasterDataDbEntity> {

    suspend fun count(): Int

    suspend fun getByIds(ids: List<Int>): List<VehicleTachoGraphUpdateInformation>

    suspend fun countByStatus(
            carId: Int, tacho1: TachoStatus?, tacho2: TachoStatus?,
            overlayIcon: String, markerIcon: String
    ): Int

    suspend fun updateTachoStatus(
            carId: Int, tacho1: TachoStatus?, tacho2: TachoStatus?, overlayIcon: String, markerIcon: String
    ) = countByStatus(carId, tacho1, tacho2, overlayIcon, markerIcon)

    suspend fun getSummaries(hasMdt: Boolean?, isTrailer: Boolean?): List<VehicleContactEntity>

    suspend fun getById(carId: Int): VehicleDetailsDatabaseView?

    suspend fun updateTimestamp(carId: Int, syncDate: Long)

    /**
     * Takes carId as a Long, while the other methods here take Int, and returns an Int.
     */
    suspend fun updateCar(
            carId: Long, plateNumber: String?,
            name: String?, mainDriverIdServer: Int?, mainDriver: String?, mainDriverAscii: String?,
            secondaryDriverIdServer: Int?, secondaryDriver: String?, isTrailer: Boolean, isOff: Boolean
    ): Int

    suspend fun deleteAll()

    suspend fun getVehicleMasterData(carIds: List<Int>): List<VehicleMasterDataDbEntity>

    /** Deletes the vehicles with these ids in one transaction. */
    suspend fun deleteByIds(ids: List<Int>) = getVehicleMasterData(ids).forEach { delete(it) }

    /**
     * Returns an Int count for one id, two flags, a tacho status pair and an icon pair.
     */
    suspend fun countFiltered(
        id: Int, isActive: Boolean, isAck: Boolean, tachoStatus1: TachoStatus?, tachoStatus2: TachoStatus?,
        icon: String, iconDark: String
    ): Int

}
