/*
 * Flattens an ordered list of vehicle conversations into list items. A date Header goes before
 * each conversation whose last message falls on a different calendar day than the conversation
 * just before it. Only neighbours are compared, so the input order decides the grouping. Header
 * ids are the negated dayKey of that day.
 */
package app.conversations.mapper

import app.dashboard.models.VehicleConversation
import app.conversations.mapper.model.ConversationItem
import app.conversations.mapper.model.ConversationItem.Header
import app.conversations.mapper.model.ConversationItem.VehicleConversationData
import eu.melnera.android.dispatcherapp.app.domainmodels.VehicleIdentificationType
import io.reactivex.functions.Function

class ConversationMapper(private val dependencies: ConversationMapperDependencies, private val vehicleType: VehicleIdentificationType):
    Function<List<VehicleConversation>, List<ConversationItem>>
{
    override fun apply(source: List<VehicleConversation>): List<ConversationItem> = source.foldIndexed(mutableListOf())
    { index, result, recognition ->

        val lastRecognition = source.getOrNull(index - 1)

        // This is true for index 0, since getOrNull(-1) is null, and at each day change. For
        // example, days A, A, B give Header A, item, item, Header B, item.
        val showHeader = lastRecognition == null
                || !dependencies.dateFormatter
            .isSameDay(lastRecognition.lastMessageTime, recognition.lastMessageTime)

        val headerItem = when
        {
            showHeader -> Header(
                id = -dependencies.dateFormatter.dayKey(recognition.lastMessageTime),
                title = dependencies.dateFormatter.formatConversationDate(recognition.lastMessageTime)
            )
            else -> null
        }

        val vehicleItem = VehicleConversationData(
            id = recognition.carId,
            carId = recognition.carId,
            vehicleIdentificationText = dependencies.vehicleDetailsFormatter.pickVehicleLabel(
                licensePlate = recognition.licensePlate,
                vehicleName = recognition.vehicleName,
                driverName = recognition.vehicleMainDriver,
                vehicleIdentificationType = vehicleType
            ),
            lastMessage = recognition.lastMessage,
            lastMessageTime = dependencies.dateFormatter.formatTime(recognition.lastMessageTime),
            isRead = recognition.isRead
        )

        // The header goes in before the vehicle item so it sits above it, and the same list is
        // returned to the next fold step.
        headerItem?.let(result::add)
        result.add(vehicleItem)

        result
    }
}
