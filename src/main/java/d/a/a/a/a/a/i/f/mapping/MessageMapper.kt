/*
 * Turns a list of stored messages into display models, one per message in the same order, by
 * comparing each sender with the logged-in user's name, ignoring case. It implements the RxJava
 * Function interface so it can be passed to map on a stream, and it formats every send time
 * through the date formatter in its params.
 */
package d.a.a.a.a.a.i.f.mapping

import app.dashboard.models.MdtMessage
import d.a.a.a.a.session.SessionHolder
import d.a.a.a.a.a.i.f.mapping.model.MdtMessageData
import io.reactivex.functions.Function

class MessageMapper(private val params: MessageMapperParams) : Function<List<MdtMessage>, List<MdtMessageData>> {
    override fun apply(messages: List<MdtMessage>): List<MdtMessageData> = messages.map { message ->
        val username = SessionHolder.session?.user?.username ?: ""

        // Messages sent by the logged-in user are shown as sent, all others as received
        return@map if (message.sender.equals(username, ignoreCase = true)) {
            MdtMessageData.SentMdtMessageData(
                id = message.localId,
                date = params.messageDateFormatter.formatRelativeTime(message.sendTime),
                content = message.content,
                status = message.status
            )
        } else {
            // Only this variant keeps the sender name, taken unchanged from the message.
            MdtMessageData.ReceivedMdtMessageData(
                id = message.localId,
                date = params.messageDateFormatter.formatRelativeTime(message.sendTime),
                content = message.content,
                status = message.status,
                senderName = message.sender
            )
        }
    }
}
