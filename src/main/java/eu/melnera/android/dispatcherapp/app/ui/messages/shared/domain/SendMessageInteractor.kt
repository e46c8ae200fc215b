/*
 * Tracks outgoing messages' status in the local database around calls to the remote
 * DispatcherService. Each send path wraps the remote call in retry(3) and writes InProgress or
 * Failed for its ids from the Boolean result. On any exception it writes Failed and rethrows, so
 * callers still see the error. saveMessage only stores locally, and sendMessage updates whichever
 * ids its caller passes.
 */
package eu.melnera.android.dispatcherapp.app.ui.messages.shared.domain

import app.ui.util.retry
import eu.melnera.android.dispatcherapp.app.database.LocalDataSource
import app.network.DispatcherService
import eu.melnera.android.dispatcherapp.networking.MDTMessageStatus

class SendMessageInteractor(
    private val localDataSource: LocalDataSource,
    private val remoteDataSource: DispatcherService,
) {
    suspend fun retry(token: String, messageId: Long) {
        // An id with no stored row makes this a silent no-op, with no status change and no network
        // call.
        val message = localDataSource.mdtMessageDao.getById(messageId) ?: return
        val id = messageId.toInt()
        // Marked Sending before the remote call, so that status holds while retry runs.
        localDataSource.updateMessageStatus(listOf(id), MDTMessageStatus.Sending)
        try {
            val success = retry(3) {
                remoteDataSource.sendMessage(token, message.message, listOf(message.carId))
            }
            localDataSource.updateMessageStatus(
                listOf(id),
                if (success) MDTMessageStatus.InProgress else MDTMessageStatus.Failed,
            )
        } catch (e: Exception) {
            localDataSource.updateMessageStatus(listOf(id), MDTMessageStatus.Failed)
            throw e
        }
    }

    suspend fun saveMessage(messageText: String, targetCars: List<Pair<Int, String>>) =
        localDataSource.storeNewMDTMessage(messageText, targetCars)

    suspend fun sendMessage(
        token: String,
        messageText: String,
        targetCars: List<Pair<Int, String>>,
        ids: List<Int>,
    ) {
        try {
            val success = retry(3) {
                // Only the Int half of each pair is sent, so [(7, "Car A")] sends [7].
                remoteDataSource.sendMessage(token, messageText, targetCars.map { it.first })
            }
            localDataSource.updateMessageStatus(
                ids,
                if (success) MDTMessageStatus.InProgress else MDTMessageStatus.Failed,
            )
        } catch (e: Exception) {
            localDataSource.updateMessageStatus(ids, MDTMessageStatus.Failed)
            throw e
        }
    }
}
