/*
 * Icon click handler that passes the clicked view, as anchor, and the holder's item, read at click
 * time, to the adapter's edit callback.
 */
package app.settings.messagetemplate.list

import android.view.View
import app.ui.messagetemplate.state.MessageTemplateData

internal class MessageTemplateItemClickListener(
    private val holder: MessageTemplateAdapter.MessageTemplateViewHolder,
    private val onMessageTemplateEdit: (View, MessageTemplateData) -> Unit,
) : View.OnClickListener {

    override fun onClick(anchor: View) {
        onMessageTemplateEdit(anchor, holder.item)
    }
}
