package eu.melnera.android.dispatcherapp.app.ui.settings.messagetemplate.list

import eu.melnera.android.dispatcherapp.R
import app.ui.state.ContentState
import app.ui.messagetemplate.state.MessageTemplateData
import eu.melnera.android.dispatcherapp.app.ui.settings.messagetemplate.model.toMessageTemplate
import timber.log.Timber

fun MessageTemplateViewModel.delete(template: MessageTemplateData) {
    execute {
        // The template goes straight through the DAO as a one-item list.
        presenter.interactor.localDataSource.messageTemplateDao
            .deleteMessageTemplate(listOf(template.toMessageTemplate()))
    }
}


fun MessageTemplateViewModel.onPeldaTixTemplatesLoaded(list: List<MessageTemplateData>) {
        // An empty list gives the empty icon and label rather than a blank list.
        setState(
            if (list.isEmpty()) {
                ContentState.EmptyState(
                    R.drawable.ic_content_copy_black_off_24dp,
                    R.string.message_template_empty
                )
            } else {
                ContentState.LoadedState(list)
            }
        )
}

fun MessageTemplateViewModel.onPeldaTixTemplatesLoadedError(e: Throwable){
            // The failure is only logged, and the current state stays as it was.
            Timber.e("Error getting vehicle messages data, $e")
}
