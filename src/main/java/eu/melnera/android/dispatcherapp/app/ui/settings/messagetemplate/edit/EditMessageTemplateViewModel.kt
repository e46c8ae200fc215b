/*
 * Edit-mode view model for one message template. On creation it loads the template with the given
 * id through the presenter and fills the title and message fields. On save it writes the edited
 * text back under that same id, then posts MessageTemplateDefault as a view event.
 */
package eu.melnera.android.dispatcherapp.app.ui.settings.messagetemplate.edit

import eu.melnera.android.dispatcherapp.app.ui.settings.messagetemplate.base.AddEditMessageTemplatePresenter
import app.ui.messagetemplate.edit.AddEditMessageTemplateViewModel
import app.ui.messagetemplate.state.MessageTemplateData
import app.ui.messagetemplate.state.MessageTemplateDefault
import app.ui.messagetemplate.state.toMessageTemplate
import app.ui.messagetemplate.state.toMessageTemplateEntity

class EditMessageTemplateViewModel(
    private val templateId: Int,
    private val addEditMessageTemplatePresenter: AddEditMessageTemplatePresenter
): AddEditMessageTemplateViewModel() {

    init {
       execute {
            val messageTemplate = addEditMessageTemplatePresenter.loadMessageTemplate(templateId)
            title.set(messageTemplate.title)
            message.set(messageTemplate.content)
        }
    }

    override fun saveMessageTemplate(messageTemplateData: MessageTemplateData) {
        execute {
            // The id always comes from the constructor, not from the incoming data. So saving
            // updates the template that was loaded rather than adding a new one.
            val messageTemplate = MessageTemplateData(
                title = messageTemplateData.title,
                content = messageTemplateData.content,
                id = templateId
            )

            addEditMessageTemplatePresenter.addEditMessageTemplateInteractor.localDataSource.messageTemplateDao
                .update(messageTemplate.toMessageTemplate().toMessageTemplateEntity())

            // This event is posted only after the update call returns without throwing.
            postViewEvent(MessageTemplateDefault)
        }
    }
}
