/*
 * Positive-button handler of the delete confirmation dialog. It hands the captured template to the
 * view model's delete. The fragment's viewModel must be a MessageTemplateViewModel or the cast
 * throws, and the pressed button index is ignored.
 */
package app.settings.messagetemplate.list

import android.content.DialogInterface
import app.ui.messagetemplate.state.MessageTemplateData
import eu.melnera.android.dispatcherapp.app.ui.settings.messagetemplate.list.MessageTemplateFragment

internal class DeleteMessageTemplateListener constructor(
    private val fragment: MessageTemplateFragment,
    private val messageTemplate: MessageTemplateData,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        (fragment.viewModel as MessageTemplateViewModel)
            .delete(messageTemplate)
    }
}
