/*
 * Maps MDTMessageEntity rows to MdtMessage models in order. The row id becomes localId, recipient
 * becomes receiver and isRead becomes isSeen, while the other fields copy across.
 */
package app.mapping

import app.dashboard.models.MdtMessage
import app.data.model.MDTMessageEntity
import io.reactivex.functions.Function

internal object MessageMapper : Function<List<MDTMessageEntity>, List<MdtMessage>> {
    override fun apply(t: List<MDTMessageEntity>): List<MdtMessage> = t.map {
        MdtMessage(
            localId = it.id,
            carId = it.carId,
            content = it.message,
            sendTime = it.sendTime,
            sender = it.sender,
            receiver = it.recipient,
            status = it.status,
            isSeen = it.isRead
        )
    }
}
