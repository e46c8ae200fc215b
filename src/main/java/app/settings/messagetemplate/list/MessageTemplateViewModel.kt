/*
 * Loads all message templates for the list screen and deletes single templates on request.
 * Construction starts the load: the DAO's getAll result is mapped by TemplateMapper and then
 * MessageTemplateListMapper into MessageTemplateData. The result is handed to
 * onMessageTemplatesLoaded, or the error to onLoadError. Deletion converts the item back to an
 * entity and runs inside execute. The subscription is kept so that onCleared can dispose it.
 */
package app.settings.messagetemplate.list

import app.mapping.TemplateMapper as MessageTemplateMapper
import app.ui.messagetemplate.state.toMessageTemplate
import app.ui.messagetemplate.state.toMessageTemplateEntity
import eu.melnera.android.dispatcherapp.app.ui.settings.messagetemplate.list.onLoadError
import eu.melnera.android.dispatcherapp.app.ui.settings.messagetemplate.list.onMessageTemplatesLoaded
import app.ui.messagetemplate.state.MessageTemplateData
import app.ui.state.ContentState
import eu.melnera.architecture.viewmodel.JobViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class MessageTemplateViewModel constructor(
    messageTemplatePresenter: MessageTemplateInteractor,
) : JobViewModel<ContentState<MessageTemplateData?>>(ContentState.Idle) {

    private val interactor: MessageTemplateInteractor = messageTemplatePresenter

    private var disposable: Disposable? = null

    init {
        // The query and mapping run on the io scheduler and results are delivered on the main
        // thread, so both callbacks may touch views.
        disposable = interactor.messageTemplateInteractor.localDataSource
            .messageTemplateDao
            .getAll()
            .map(MessageTemplateMapper)
            .map(MessageTemplateListMapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                FunctionConsumer(::onMessageTemplatesLoaded),
                FunctionConsumer(::onLoadError),
            )
    }

    fun delete(messageTemplate: MessageTemplateData) {
        execute {
            interactor.messageTemplateInteractor.localDataSource
                .messageTemplateDao
                .delete(messageTemplate.toMessageTemplate().toMessageTemplateEntity())
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the getAll subscription so no result or error reaches the callbacks after the view
        // model is cleared.
        disposable?.dispose()
    }
}
