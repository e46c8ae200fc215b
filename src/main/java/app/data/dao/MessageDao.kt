package app.data.dao

import app.data.model.MDTMessageEntity
import app.data.model.VehicleConversationEntity
import eu.melnera.android.dispatcherapp.networking.MDTMessageStatus
import v.a.d_2

interface MessageDao : BaseDao<MDTMessageEntity> {

    fun getAllMessages(): d_2<List<VehicleConversationEntity>>

    fun hasUnread(carId: Int): d_2<Boolean>

    fun countAll(): d_2<Int>

    /**
     * Takes the same parameters as markStatusByIds below.
     */
    suspend fun markStatus(ids: List<Int>, status: MDTMessageStatus)

    suspend fun markStatusByIds(ids: List<Int>, status: MDTMessageStatus)

    suspend fun deleteAll()

     suspend fun updateMessage(
             carId: Int, id: Long, text: String, sender: String, recipient: String): Int

     /**
      * Returns an Int, while the inherited insert returns the row id as a Long.
      */
     suspend fun insertMessage(carId: Int, id: Long, sendTime: Long, sender: String,
                        recipient: String, status: MDTMessageStatus, text: String): Int

    /**
     * The Boolean is nullable, so callers must handle a null answer for a carId.
     */
    suspend fun isRead(carId: Int): Boolean?


    suspend fun getById(id: Long): MDTMessageEntity?

    fun getByCarId(carId: Int): d_2<List<MDTMessageEntity?>>


    suspend fun deleteByCarId(carId: Int)
}
