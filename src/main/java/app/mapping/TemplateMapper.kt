/*
 * Builds a MessageTemplate from each row's id, title and content. These are passed by position, so
 * their order must match the constructor.
 */
package app.mapping

import app.dashboard.models.MessageTemplate
import app.data.model.MessageTemplateEntity
import io.reactivex.functions.Function

internal object TemplateMapper : Function<List<MessageTemplateEntity>, List<MessageTemplate>> {
    override fun apply(t: List<MessageTemplateEntity>): List<MessageTemplate> =
        t.map { MessageTemplate(it.id, it.title, it.content) }
}
