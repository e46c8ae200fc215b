package app.mapping

import app.dashboard.models.VehicleConversation
import app.data.model.VehicleConversationEntity
import v.a.s.e

internal object ConversationMapper : e<List<VehicleConversationEntity>, List<VehicleConversation>> {
    override fun apply(t: List<VehicleConversationEntity>): List<VehicleConversation> = t.map {
        // A null mainDriver becomes an empty string; plateNumber is exposed as identifier and
        // message as text.
        VehicleConversation(
            carId = it.carId,
            identifier = it.plateNumber,
            name = it.name,
            mainDriver = it.mainDriver ?: "",
            text = it.message,
            sendTime = it.sendTime,
            isRead = it.isRead
        )
    }
}
