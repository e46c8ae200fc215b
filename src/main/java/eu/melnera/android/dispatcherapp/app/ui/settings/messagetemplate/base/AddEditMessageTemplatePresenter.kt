package eu.melnera.android.dispatcherapp.app.ui.settings.messagetemplate.base

import app.ui.messagetemplate.edit.MessageTemplateLocalSource
import app.ui.messagetemplate.state.MessageTemplateData
import app.ui.messagetemplate.state.toMessageTemplateData

/**
 * The interactor is public because AddMessageTemplateViewModel reaches its DAO through this
 * presenter.
 */
class AddEditMessageTemplatePresenter constructor(
        @JvmField val addEditMessageTemplateInteractor: MessageTemplateLocalSource) {

    /**
     * Looks the template up by id and converts it into the form data that the add/edit screens
     * use.
     */
    suspend fun loadMessageTemplate(id: Int): MessageTemplateData {
        return with(addEditMessageTemplateInteractor.localDataSource) {
            getMessageTemplateById(id).toMessageTemplateData()
        }
    }
}
