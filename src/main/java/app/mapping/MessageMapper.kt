package app.mapping

import app.dashboard.models.MdtMessage
import app.data.model.MdtMessageEntity
import v.a.s.e

internal object MessageMapper : e<List<MdtMessageEntity>, List<MdtMessage>> {
    override fun apply(t: List<MdtMessageEntity>): List<MdtMessage> = t.map {
        // Copies every field unchanged, one entity to one message, keeping list order.
        MdtMessage(
            id = it.id,
            carId = it.carId,
            message = it.message,
            sendTime = it.sendTime,
            sender = it.sender,
            recipient = it.recipient,
            status = it.status,
            isRead = it.isRead
        )
    }
}
