/*
 * Holds the repository that the view model reaches through to get the local data source.
 */
package app.settings.messagetemplate.list

class MessageTemplateInteractor constructor(
    internal val messageTemplateInteractor: MessageTemplateRepository,
)
