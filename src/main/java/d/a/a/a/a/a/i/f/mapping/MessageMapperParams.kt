/*
 * Groups a message data source holder and a date formatter so they reach MessageMapper as one
 * constructor argument.
 */
package d.a.a.a.a.a.i.f.mapping

import app.conversations.mapper.ConversationDateFormatter
import app.ui.messages.vehiclemessages.data.MessageDataSourceHolder

class MessageMapperParams(
    val vehicleMessagesInteractor: MessageDataSourceHolder,
    val messageDateFormatter: ConversationDateFormatter,
)
