/*
 * Shows message templates in a RecyclerView, with each row showing the title and content and the
 * icon hidden. ListAdapter diffs the rows. A template's content identifies it, and its title
 * decides whether the row is redrawn. Each bind attaches a TemplateClickListener, which reaches
 * this adapter's callback through the view holder and passes it the template content.
 */
package app.messages.templates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardHeaderBindingBase
import app.ui.messagetemplate.state.MessageTemplateData
import app.ui.util.gone

class TemplateMessageAdapter(
    val onTemplateMessageSelectedListener: (messageTemplate: String) -> Unit
) : ListAdapter<MessageTemplateData, RecyclerView.ViewHolder>(diffCallback) {
    inner class TemplateViewHolder(
            val binding: CardHeaderBindingBase
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Gives the click listener access to the adapter's callback through the holder.
         */
        val adapter: TemplateMessageAdapter
            get() = this@TemplateMessageAdapter
    }

    companion object {
        private val diffCallback: DiffUtil.ItemCallback<MessageTemplateData> = object :
            DiffUtil.ItemCallback<MessageTemplateData>() {
            override fun areItemsTheSame(
                oldItem: MessageTemplateData,
                newItem: MessageTemplateData
            ): Boolean {
                // Content serves as identity, so two templates with equal content count as the
                // same item.
                return oldItem.content == newItem.content
            }

            override fun areContentsTheSame(
                oldItem: MessageTemplateData,
                newItem: MessageTemplateData
            ): Boolean {
                // Only the title is compared. Items reaching this check already share content, so
                // a change of title alone triggers a rebind.
                return oldItem.title == newItem.title
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Passes false for attachToParent because RecyclerView attaches the row itself.
        return TemplateViewHolder(
            CardHeaderBindingBase.inflate(
               inflater,
               parent,
               false
            )
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        (holder as TemplateViewHolder).let {
            val item = getItem(position)
            // A new listener is set on each bind because a recycled holder may now show a
            // different template.
            it.binding.root.setOnClickListener(
                TemplateClickListener(
                    holder = it,
                    item = item
                )
            )
            it.binding.titleText.text = item.title
            it.binding.subtitleText.text = item.content
            // The icon is hidden on every bind, so a recycled row never shows it.
            it.binding.icon.gone()
        }
    }
}
