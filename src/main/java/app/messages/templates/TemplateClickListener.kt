/*
 * Reports a tapped template to the adapter's selection callback, passing the template's content
 * text rather than its title.
 */
package app.messages.templates

import android.view.View
import app.ui.messagetemplate.state.MessageTemplateData

class TemplateClickListener(
    private val holder: TemplateMessageAdapter.TemplateViewHolder,
    private val item: MessageTemplateData
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.adapter.onTemplateMessageSelectedListener(item.content)
    }
}
