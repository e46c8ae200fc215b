package app.messages.mapping

import app.messages.datasource.TemplateMessageDataSource

/**
 * Holder for [app.messages.datasource.TemplateMessageDataSource]
 */
class TemplateMessageInteractorHolder(
    val templateMessageInteractor: TemplateMessageDataSource
)
