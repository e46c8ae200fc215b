/*
 * Shows message templates in a RecyclerView list, diffing successive lists by id and rebinding
 * only the changed text where it can. For an item with the same id whose title or content differs,
 * DIFF_CALLBACK returns a set of change names as payload. The payload overload of onBindViewHolder
 * passes those names to the holder's bind, which then updates only those views. A bind without
 * changes sets both texts and the icon's click listener. Icon clicks reach the constructor
 * callback through MessageTemplateItemClickListener, carrying the holder's current item.
 */
package app.settings.messagetemplate.list

import app.ui.util.changeNames
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.messagetemplate.state.MessageTemplateData
import app.databinding.CardHeaderBindingBase as ListItemMessageTemplateBinding

class MessageTemplateAdapter(
    private val onMessageTemplateEditListener: (View, MessageTemplateData) -> Unit,
) :
    ListAdapter<MessageTemplateData, MessageTemplateAdapter.MessageTemplateViewHolder>(DIFF_CALLBACK) {
    override fun onBindViewHolder(holder: MessageTemplateViewHolder, position: Int) {
        val viewModel: MessageTemplateData = getItem(position)
        holder.bind(viewModel)
    }

    override fun onBindViewHolder(
        holder: MessageTemplateViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // Partial rebind only when the payloads hold changes; several pending sets are merged
        val changes = payloads.changeNames()
            .let { if (it.isNotEmpty()) it else null }
        if (changes != null) {
            holder.bind(getItem(position), changes)
        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageTemplateViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ListItemMessageTemplateBinding.inflate(
            layoutInflater,
            parent,
            false,
        )
        return MessageTemplateViewHolder(binding)
    }

    inner class MessageTemplateViewHolder(private val binding: ListItemMessageTemplateBinding) :
        RecyclerView.ViewHolder(binding.root) {

        lateinit var item: MessageTemplateData
            private set

        fun bind(item: MessageTemplateData, changes: Set<String>? = null) {
            // Stored before either branch because the icon listener set on a full bind reads this
            // field at click time. A partial rebind must still point it at the new item.
            this.item = item
            if (changes != null) {
                // Partial path: a payload of {"title_changed"} sets only the title text and leaves
                // the content text and click listener as they were.
                if (changes.contains(UPDATE_TITLE_CHANGE)) {
                    this.binding.tvMessageTemplateTitle.text = item.title
                }
                if (changes.contains(UPDATE_CONTENT_CHANGE)) {
                    this.binding.tvMessageTemplateContent.text = item.content
                }
            } else {
                // A new listener is made on every full bind. It holds this holder rather than the
                // item, so it reports whatever item the holder was last bound to.
                this.binding.icon.setOnClickListener(
                    MessageTemplateItemClickListener(
                        this,
                        onMessageTemplateEditListener
                    )
                )
                this.binding.tvMessageTemplateTitle.text = item.title
                this.binding.tvMessageTemplateContent.text = item.content
            }
        }
    }

    companion object {
        private const val UPDATE_TITLE_CHANGE = "title_changed"
        private const val UPDATE_CONTENT_CHANGE = "content_changed"

        val DIFF_CALLBACK: DiffUtil.ItemCallback<MessageTemplateData> = object : DiffUtil.ItemCallback<MessageTemplateData>() {
            override fun areItemsTheSame(oldItem: MessageTemplateData, newItem: MessageTemplateData): Boolean {
                // Identity is the id alone, so a template with an edited title stays the same row
                // and is updated in place rather than removed and reinserted.
                return oldItem.id == newItem.id
            }

            // Only title and content are compared, so a difference in any other field is not
            // treated as a change and causes no rebind.
            override fun areContentsTheSame(oldItem: MessageTemplateData, newItem: MessageTemplateData): Boolean {
                return oldItem.title == newItem.title
                        && oldItem.content == newItem.content
            }

            // DiffUtil asks for a payload only for items with the same id whose contents differ,
            // so the set holds at least one name. For example, old ("A", "x") and new ("B", "x")
            // give {"title_changed"}.
            override fun getChangePayload(oldItem: MessageTemplateData, newItem: MessageTemplateData): Any? {
                val changes = mutableSetOf<String>()
                if (oldItem.title != newItem.title) {
                    changes.add(UPDATE_TITLE_CHANGE)
                }
                if (oldItem.content != newItem.content) {
                    changes.add(UPDATE_CONTENT_CHANGE)
                }

                return changes
            }
        }
    }
}

// The binding names the title and content views by slot; these name them by their layout ids.
private val ListItemMessageTemplateBinding.tvMessageTemplateTitle get() = titleText
private val ListItemMessageTemplateBinding.tvMessageTemplateContent get() = subtitleText
