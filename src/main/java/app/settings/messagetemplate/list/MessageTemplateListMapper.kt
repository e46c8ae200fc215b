/*
 * RxJava Function that converts each MessageTemplate model into MessageTemplateData, keeping the
 * list's order and size. An empty list yields an empty list.
 */
package app.settings.messagetemplate.list

import app.dashboard.models.MessageTemplate
import app.ui.messagetemplate.state.MessageTemplateData
import app.ui.messagetemplate.state.toMessageTemplateData
import io.reactivex.functions.Function

internal object MessageTemplateListMapper :
    Function<List<MessageTemplate>, List<MessageTemplateData>> {

    override fun apply(value: List<MessageTemplate>): List<MessageTemplateData> {
        return value.map { item -> item.toMessageTemplateData() }
    }
}
