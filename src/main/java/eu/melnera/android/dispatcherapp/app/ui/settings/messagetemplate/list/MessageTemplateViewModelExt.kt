/*
 * Extension handlers for the message template list view model. A loaded list becomes either an
 * empty state with an icon and label or a loaded state, and load errors are only logged.
 */
package eu.melnera.android.dispatcherapp.app.ui.settings.messagetemplate.list

import eu.melnera.android.dispatcherapp.R
import app.ui.state.ContentState
import app.ui.messagetemplate.state.MessageTemplateData
import app.settings.messagetemplate.list.MessageTemplateViewModel
import timber.log.Timber

fun MessageTemplateViewModel.onMessageTemplatesLoaded(list: List<MessageTemplateData>) {
        setState(
            if (list.isEmpty()) {
                ContentState.Empty(
                    R.drawable.ic_content_copy_black_off_24dp,
                    R.string.message_template_empty
                )
            } else {
                ContentState.Loaded(list)
            }
        )
}

fun MessageTemplateViewModel.onLoadError(e: Throwable){
            // Only logs the error. The state is not changed, so the screen keeps whatever it last
            // rendered.
            Timber.e("Error getting vehicle messages data, $e")
}
