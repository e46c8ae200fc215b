package app.messages.mapping

import app.dashboard.models.MessageTemplate
import app.ui.messagetemplate.state.MessageTemplateData
import app.ui.util.CommonUtils
import io.reactivex.functions.Function

/**
 * Maps a list of [MessageTemplate] to a [List] of message template data
 */
object TemplateMessageListMapper : Function<List<MessageTemplate>, List<MessageTemplateData>> {
    /**
     * Converts templates one at a time in the same order; an empty list gives an empty list.
     */
    override fun apply(messageTemplates: List<MessageTemplate>): List<MessageTemplateData> {
        return messageTemplates.map {
            CommonUtils.toMessageTemplateData(it)
        }
    }
}
