/*
 * Loads message templates from the local template DAO and turns them into picker states. The query
 * result goes through TemplateMapper and then TemplateMessageListMapper. The work runs on the io
 * scheduler, and results arrive on the main thread, where setState is called. A non-empty list
 * becomes Loaded, with the full list as both data and filter. An empty list or an error becomes
 * the same Empty state. The subscription is disposed when the view model is cleared.
 */
package app.messages.templates

import app.mapping.TemplateMapper
import app.messages.mapping.TemplateMessageInteractorHolder
import app.messages.mapping.TemplateMessageListMapper
import app.ui.messagetemplate.state.MessageTemplateData
import eu.melnera.android.dispatcherapp.R
import eu.melnera.architecture.viewmodel.JobViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class TemplateMessagePickerViewModel(
    private val templateMessagePresenter: TemplateMessageInteractorHolder
) : JobViewModel<TemplateMessageViewState>(
    TemplateMessageViewState.Initial
) {
    /**
     * Kept so that onCleared can stop the query.
     */
    private var subscription: Disposable? = null

    init {
        // Subscribing in init starts loading as soon as the view model is created.
        subscription = templateMessagePresenter.templateMessageInteractor.localDataSource.messageTemplateDao
            .getAll()
            .map(TemplateMapper)
            .map(TemplateMessageListMapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                FunctionConsumer(::getTemplateMessagesOnSuccess),
                FunctionConsumer(::getTemplateMessagesOnError)
            )
    }

    private fun getTemplateMessagesOnSuccess(templates: List<MessageTemplateData>) {
        if (templates.isEmpty()) {
            setState(
                TemplateMessageViewState.Empty(
                    R.drawable.ic_content_copy_black_off_24dp,
                    R.string.message_template_empty
                )
            )
        } else {
            // Filter starts out equal to data, so all templates show until search text narrows the
            // list.
            setState(TemplateMessageViewState.Loaded(templates, templates))
        }
    }

    private fun getTemplateMessagesOnError(throwable: Throwable) {
        setState(
            TemplateMessageViewState.Empty(
                R.drawable.ic_content_copy_black_off_24dp,
                R.string.message_template_empty
            )
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing stops any later result from calling setState after the view model is cleared.
        subscription?.dispose()
    }
}
