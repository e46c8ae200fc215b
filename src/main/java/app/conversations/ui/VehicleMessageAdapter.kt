/*
 * Shows a conversation list that mixes day headers and vehicle message rows, with submitted lists
 * diffed through DIFF_CALLBACK. getItemViewType maps each item to view type 1 or 2,
 * onCreateViewHolder inflates the matching holder, and bind fills it by casting the item to match
 * the holder type. Row clicks reach the constructor callback through MessageClickListener, which
 * reads it from the holder's adapter reference.
 */
package app.conversations.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListItemDayHeaderBinding
import app.databinding.InfoRowBinding
import app.ui.util.CommonUtils
import app.conversations.mapper.model.ConversationItem
import app.conversations.mapper.model.ConversationItem.VehicleConversationData
import eu.melnera.android.dispatcherapp.R

class VehicleMessageAdapter(
    onVehicleContactSelectionDataSelectedListener: (Int, String) -> Unit
) : ListAdapter<ConversationItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Public so MessageClickListener can call it through MessageViewHolder.adapter; it receives
     * the car id and the vehicle identification text.
     */
    val onContactSelected = onVehicleContactSelectionDataSelectedListener

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ConversationItem>() {

            // Two items are the same item only when they have the same concrete subtype and the
            // same getId, so a header and a message row with equal ids still count as different
            // items.
            override fun areItemsTheSame(
                oldItem: ConversationItem,
                newItem: ConversationItem
            ): Boolean =
                oldItem.javaClass == newItem.javaClass && oldItem.getId() == newItem.getId()

            // Only message rows compare fields. Headers always count as unchanged, so a header
            // whose title changes under the same id is not rebound by the diff.
            override fun areContentsTheSame(
                oldItem: ConversationItem,
                newItem: ConversationItem
            ): Boolean =
                if (oldItem is VehicleConversationData && newItem is VehicleConversationData) {
                    oldItem.run {
                        lastMessage == newItem.lastMessage &&
                            lastMessageTime == newItem.lastMessageTime &&
                            isRead == newItem.isRead
                    }
                } else true

            // Reached only when areContentsTheSame is false. It returns the names of the fields
            // that changed; for example, a row that only became read yields {"read_changed"}.
            override fun getChangePayload(
                oldItem: ConversationItem,
                newItem: ConversationItem
            ): Any {
                val changedViews = mutableSetOf<String>()
                if (oldItem is VehicleConversationData && newItem is VehicleConversationData) {
                    if (oldItem.lastMessage != newItem.lastMessage) {
                        changedViews.add("message_changed")
                    }
                    if (oldItem.lastMessageTime != newItem.lastMessageTime) {
                        changedViews.add("time_changed")
                    }
                    if (oldItem.isRead != newItem.isRead) {
                        changedViews.add("read_changed")
                    }
                }
                return changedViews
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder =
        when (viewType) {
            // These view type numbers must match the ones returned by getItemViewType; any other
            // value fails with an IllegalStateException from error.
            1 -> {
                HeaderViewHolder(
                    ListItemDayHeaderBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            2 -> {
                MessageViewHolder(
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.list_item_vehicle_message,
                        parent,
                        false
                    )
                )
            }
            else -> {
                error("ViewType $viewType is not supported")
            }
        }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the first payload is read. A missing, non-set or empty payload falls back to the
        // plain bind; otherwise the row is rebound from the current item.
        val payload = payloads.firstOrNull() as? Set<*>
        if (payload == null || payload.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }
        bind(holder, getItem(position))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        bind(holder, item)
    }

    /**
     * The when has no else, so it compiles only because these two checks cover every
     * ConversationItem subtype.
     */
    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            is VehicleConversationData -> 2
            is ConversationItem.Header -> 1
        }

    /**
     * The casts depend on the view type mapping pairing each holder with its item subtype; a
     * mismatch throws a ClassCastException.
     */
    private fun bind(holder: RecyclerView.ViewHolder, item: ConversationItem, payload: Set<*>? = null) {
        when (holder) {
            is HeaderViewHolder -> with((item as ConversationItem.Header)) {
                holder.headerBinding.dayLabel.text = title
            }
            is MessageViewHolder -> {
                val data = (item as VehicleConversationData)
                holder.messageBinding.apply {
                    // A new listener is set on every bind, so a recycled row reports the item it
                    // now shows.
                    root.setOnClickListener(MessageClickListener(holder, data))
                    primaryText.text = data.vehicleIdentificationText
                    secondaryText.text = data.lastMessageTime
                    tertiaryText.text = data.lastMessage
                }
                holder.updateUnreadIndicator(data.isRead)
            }
        }
    }

    inner class MessageViewHolder(
        val messageBinding: InfoRowBinding
    ) : RecyclerView.ViewHolder(messageBinding.root) {
        val adapter = this@VehicleMessageAdapter

        /**
         * Read rows hide the icon with CommonUtils.gone, and unread rows show it with
         * CommonUtils.visible.
         */
        fun updateUnreadIndicator(isRead: Boolean) =
            messageBinding.icon.apply {
                if (isRead) CommonUtils.gone(this) else if (!isRead) CommonUtils.visible(this)
            }
    }

    inner class HeaderViewHolder(
        val headerBinding: ListItemDayHeaderBinding
    ) : RecyclerView.ViewHolder(headerBinding.root)
}
