package app.data.dao

import app.data.model.VehicleContactEntity
import app.data.model.VehicleDetailsDatabaseView
import app.data.model.VehicleMasterDataDbEntity
import app.data.model.VehicleTachoGraphUpdateInformation
import eu.melnera.android.dispatcherapp.networking.TachoStatus

interface CarDao : BaseDao<VehicleMasterDataDbEntity> {

    suspend fun count(): Int

    /**
     * Returns VehicleTachoGraphUpdateInformation rows rather than full VehicleMasterDataDbEntity
     * objects.
     */
    suspend fun getByIds(ids: List<Int>): List<VehicleTachoGraphUpdateInformation>

    /**
     * The date range is passed as text, not as an epoch Long like syncDate in updateTimestamp.
     */
    suspend fun countByStatus(
            carId: Int, tachoStatus1: TachoStatus, tachoStatus2: TachoStatus,
            fromDateTime: String, toDateTime: String
    ): Int

    suspend fun getSummaries(hasMdt: Boolean?, isTrailer: Boolean?): List<VehicleContactEntity>

    suspend fun getById(carId: Int): VehicleDetailsDatabaseView?

    suspend fun updateTimestamp(carId: Int, syncDate: Long)

    /**
     * mainDriverAscii comes from the caller and is not derived from mainDriver here.
     */
    suspend fun updateCar(
            carId: Long, plateNumber: String?,
            name: String?, mainDriverIdServer: Int?, mainDriver: String?, mainDriverAscii: String?,
            secondaryDriverIdServer: Int?, secondaryDriver: String?, isTrailer: Boolean, isOff: Boolean
    ): Int

    suspend fun deleteAll()

    suspend fun deleteByIds(ids: List<Int>)

    /**
     * Every filter is non-null here, while getSummaries accepts null flags.
     */
    suspend fun countFiltered(
        groupId: Int, isOff: Boolean, isTrailer: Boolean, tachoStatus1: TachoStatus, tachoStatus2: TachoStatus,
        plateNumber: String, mainDriverName: String
    ): Int

}
