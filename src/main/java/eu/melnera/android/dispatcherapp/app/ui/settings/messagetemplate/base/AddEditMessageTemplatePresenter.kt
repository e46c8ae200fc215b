package eu.melnera.android.dispatcherapp.app.ui.settings.messagetemplate.base

import app.ui.messagetemplate.edit.MessageTemplateLocalSource
import app.ui.messagetemplate.state.MessageTemplateData
import extensions.base.android.common.util.toMessageTemplateData

class AddEditMessageTemplatePresenter constructor(
        @JvmField val addEditMessageTemplateInteractor: MessageTemplateLocalSource) {

    /**
     * Converts the stored template with this id into form data for editing.
     */
    suspend fun loadMessageTemplate(id: Int): MessageTemplateData {
        return with(addEditMessageTemplateInteractor.localDataSource) {
            getMessageTemplate(id).toMessageTemplateData()
        }
    }
}
