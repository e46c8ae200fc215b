/*
 * Error callback for loading template messages, usable as a (Throwable) -> Unit; it only logs the
 * exception message through Timber and sets no view state.
 */
package eu.melnera.android.dispatcherapp.app.ui.messages.templatemessagepicker

import app.messages.templates.TemplateMessagePickerViewModel
import timber.log.Timber

class OnGetTemplateMessagesError(private val viewModel: TemplateMessagePickerViewModel) : (Throwable) -> Unit {
    override fun invoke(ex: Throwable) {
        Timber.e("Error getting template messages, ${ex.message}")
    }
}
