/*
 * Declares the queries on MDT message rows. These include RxJava streams for the conversation
 * list, a car's unread flag and the total count. They also include suspend writes that set the
 * status by id list, update, insert, or delete by car.
 */
package app.data.dao

import app.data.model.MDTMessageEntity
import app.data.model.VehicleConversationEntity
import eu.melnera.android.dispatcherapp.networking.MDTMessageStatus
import io.reactivex.Flowable

interface MessageDao : BaseDao<MDTMessageEntity> {

    fun getAllMessages(): Flowable<List<VehicleConversationEntity>>

    fun hasUnread(carId: Int): Flowable<Boolean>

    fun countAll(): Flowable<Int>

    suspend fun markStatus(ids: List<Int>, status: MDTMessageStatus)

    /**
     * Forwards its arguments unchanged to markStatus; both take Int ids, although
     * MDTMessageEntity.id is a Long.
     */
    suspend fun markStatusByIds(ids: List<Int>, status: MDTMessageStatus) = markStatus(ids, status)

    suspend fun deleteAll()

     suspend fun updateMessage(
             carId: Int, sendTime: Long, sender: String, recipient: String, message: String): Int

     /**
      * Returns an Int, unlike BaseDao.insert, which returns a Long.
      */
     suspend fun insertMessage(carId: Int, serverMessageId: Long, sendTime: Long, sender: String,
                        recipient: String, status: MDTMessageStatus, message: String): Int

    /**
     * Returns Boolean?, so callers must handle null as well as true and false.
     */
    suspend fun isRead(carId: Int): Boolean?


    suspend fun getById(id: Long): MDTMessageEntity?

    fun getByCarId(carId: Int): Flowable<List<MDTMessageEntity?>>


    suspend fun deleteByCarId(carId: Int)
}
