/*
 * Converts VehicleConversationEntity rows into VehicleConversation models in order, renaming
 * plateNumber to licensePlate and message to lastMessage.
 */
package app.mapping

import app.dashboard.models.VehicleConversation
import app.data.model.VehicleConversationEntity
import io.reactivex.functions.Function

internal object ConversationMapper : Function<List<VehicleConversationEntity>, List<VehicleConversation>> {
    override fun apply(t: List<VehicleConversationEntity>): List<VehicleConversation> = t.map {
        // A null main driver becomes an empty string, so the model never holds null there.
        VehicleConversation(
            carId = it.carId,
            licensePlate = it.plateNumber,
            vehicleName = it.name,
            vehicleMainDriver = it.mainDriver ?: "",
            lastMessage = it.message,
            lastMessageTime = it.sendTime,
            isRead = it.isRead
        )
    }
}
