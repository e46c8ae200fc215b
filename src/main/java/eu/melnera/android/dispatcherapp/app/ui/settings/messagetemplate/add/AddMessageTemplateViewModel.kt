/*
 * Saves a new message template from the form data and then tells the screen to close.
 */
package eu.melnera.android.dispatcherapp.app.ui.settings.messagetemplate.add

import eu.melnera.android.dispatcherapp.app.ui.settings.messagetemplate.base.AddEditMessageTemplatePresenter
import app.ui.messagetemplate.edit.AddEditMessageTemplateViewModel
import app.ui.messagetemplate.state.MessageTemplateData
import app.ui.messagetemplate.state.MessageTemplateDefault
import app.ui.messagetemplate.state.toMessageTemplate
import app.ui.messagetemplate.state.toMessageTemplateEntity

class AddMessageTemplateViewModel constructor(
        @JvmField val addEditMessageTemplatePresenter: AddEditMessageTemplatePresenter
) : AddEditMessageTemplateViewModel() {
    /**
     * The form data becomes a template and then a database entity before it is inserted through
     * the presenter's DAO. MessageTemplateDefault is posted only after insert returns, so the
     * fragment hides the keyboard and navigates up once the row has been written.
     */
    override fun saveMessageTemplate(messageTemplateData: MessageTemplateData) {
        execute {
            with(addEditMessageTemplatePresenter) {
                with(addEditMessageTemplateInteractor.localDataSource.messageTemplateDao) {
                    val toMessageTemplate = messageTemplateData.toMessageTemplate()
                    insert(toMessageTemplate.toMessageTemplateEntity())
                }
                postViewEvent(MessageTemplateDefault)
            }
        }
    }
}
