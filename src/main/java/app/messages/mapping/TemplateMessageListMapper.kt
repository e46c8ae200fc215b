package app.messages.mapping

import app.dashboard.models.MessageTemplate
import app.ui.util.CommonUtils
import v.a.s.e

/**
 * Maps a list of [MessageTemplate] to a [List] of message template data
 */
object TemplateMessageListMapper : e<List<MessageTemplate>, List<Any?>?> {
    /**
     * Converts templates one at a time in the same order; an empty list gives an empty list.
     */
    override fun apply(messageTemplates: List<MessageTemplate>): List<Any?> {
        return messageTemplates.map {
            CommonUtils.toMessageTemplateData(it)
        }
    }
}
