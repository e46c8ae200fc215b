/*
 * Shows sent and received vehicle messages in one RecyclerView list, choosing a holder and layout
 * for each item type. A ListAdapter diffs each submitted list with DIFF_CALLBACK. When a kept item
 * changes only its date or status, the callback emits a set of change keys that reach
 * onBindViewHolder as payloads. bindItem then either binds every view or, for payloads, updates
 * only the time and status views those keys name. Each holder records its bound message, so its
 * long-press listener copies the message currently shown.
 */
package app.ui.messages.vehiclemessages.list

import app.ui.util.changeNames
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardDetailsBinding
import app.databinding.SentMessageBindingBase
import d.a.a.a.a.a.i.f.mapping.model.MdtMessageData
import d.a.a.a.a.a.i.f.mapping.model.MdtMessageData.ReceivedMdtMessageData
import d.a.a.a.a.a.i.f.mapping.model.MdtMessageData.SentMdtMessageData
import eu.melnera.android.dispatcherapp.app.ui.messages.vehiclemessages.list.SentMessageViewHolder

/**
 * Adapter to support sent and received messages having different view types
 * in the same RecyclerView list.
 */
class VehicleMessageAdapter(
    private val onVehicleMessageActionListener: (SentMdtMessageData) -> Unit,
    private val onVehicleMessageCopyActionListener: (MdtMessageData) -> Unit
) :
    ListAdapter<MdtMessageData, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Maps each item subtype to its layout code. onCreateViewHolder reads the same codes, so the
     * two must stay in step.
     */
    override fun getItemViewType(position: Int) =
        when (getItem(position)) {
            is SentMdtMessageData -> VIEW_TYPE_SENT
            is ReceivedMdtMessageData -> VIEW_TYPE_RECEIVED
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder, position, null)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // RecyclerView passes an empty list when no payloads are pending or a full rebind is
        // needed. It passes several change sets when multiple diffs landed before this bind.
        if (payloads.isEmpty()) {
            // Simply perform a full rebind
            onBindViewHolder(holder, position)
        } else {
            // Rebind selective data
            bindItem(holder, position, payloads)
        }
    }

    /**
     * Shared bind path. A null payload list means a full bind; otherwise all pending change
     * sets are merged, and only the views they name are updated.
     */
    private fun bindItem(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>?) {

        // An empty or missing change set means a full bind
        val changes =
            payloads?.changeNames()?.takeIf { it.isNotEmpty() }
        val messageEntry = getItem(position)

        // The holder type, chosen through getItemViewType, picks the branch. The safe cast skips
        // binding if the item at this position is not the matching subtype.
        if (holder is SentMessageViewHolder) {
            val sent = messageEntry as? SentMdtMessageData
            sent?.let { message ->

                // Remember bound item
                holder.boundMessage = message

                if (changes == null) {

                    /*
                     * Bind data.
                     */

                    holder.binding.contentText.text = message.content
                    // A new listener is attached on each full bind. It reads boundMessage when
                    // pressed, so after recycling it copies the message now shown.
                    holder.binding.contentText.setOnLongClickListener(
                        SentMessageLongClickListener(
                            holder
                        )
                    )
                    holder.binding.timeText.text = message.date
                    holder.bindSendStatus(message)

                } else {

                    /*
                     * Selectively update data.
                     */

                    if (changes.contains("time_changed")) {
                        // Example: a date change alone yields {"time_changed"}, so only this text
                        // is rewritten and the status views stay untouched.
                        holder.binding.timeText.text = message.date
                    }

                    if (changes.contains("status_changed")) {
                        holder.bindSendStatus(message)
                    }
                }
            }

        } else if (holder is ReceivedMessageViewHolder) {
            val received = messageEntry as? ReceivedMdtMessageData
            received?.let { message ->

                // Remember bound item
                holder.message = message

                if (changes == null) {

                    /*
                     * Bind data.
                     */

                    holder.binding.title.text = message.content

                    holder.binding.title.setOnLongClickListener(
                        ReceivedMessageLongClickListener(
                            holder
                        )
                    )
                    holder.binding.subtitle.text = message.senderName
                    holder.binding.detail.text = message.date
                    // bindStatus throws for Sending or Failed, so received items must carry
                    // InProgress or Delivered.
                    holder.bindStatus(message.status)

                } else {

                    /*
                     * Selectively update data.
                     */

                    if (changes.contains("time_changed")) {
                        holder.binding.detail.text = message.date
                    }

                    if (changes.contains("status_changed")) {
                        holder.bindStatus(message.status)
                    }
                }
            }
        }
    }

    /**
     * Only sent holders get the action callback; both holder types get the copy callback for
     * long-press.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {

            VIEW_TYPE_SENT -> {

                val binding = SentMessageBindingBase.inflate(inflater, parent, false)

                SentMessageViewHolder(
                    binding,
                    onVehicleMessageActionListener,
                    onVehicleMessageCopyActionListener
                )
            }

            VIEW_TYPE_RECEIVED -> {

                val binding = CardDetailsBinding.inflate(inflater, parent, false)
                ReceivedMessageViewHolder(binding, onVehicleMessageCopyActionListener)
            }

            else -> {
                // Reached only for a code getItemViewType never returns.
                throw IllegalArgumentException("Invalid view type: $viewType")
            }
        }
    }

    companion object {
        private const val VIEW_TYPE_RECEIVED = 0
        private const val VIEW_TYPE_SENT = 1

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<MdtMessageData>() {

            // Class is compared too, so a sent and a received message sharing id 7 count as
            // different rows and never rebind across view types.
            override fun areItemsTheSame(
                oldItem: MdtMessageData,
                newItem: MdtMessageData
            ): Boolean = oldItem::class == newItem::class && oldItem.id == newItem.id

            // Only date and status are compared, the same two fields getChangePayload reports.
            // When this is true, no rebind happens.
            override fun areContentsTheSame(
                oldItem: MdtMessageData,
                newItem: MdtMessageData
            ): Boolean =
                oldItem.date == newItem.date && oldItem.status == newItem.status

            // Called only for items judged the same but with changed contents, so the set holds
            // one or both keys. bindItem reads these names after merging them.
            override fun getChangePayload(
                oldItem: MdtMessageData,
                newItem: MdtMessageData
            ): Any = mutableSetOf<String>().apply {
                if (oldItem.date != newItem.date) {
                    add("time_changed")
                }
                if (oldItem.status != newItem.status) {
                    add("status_changed")
                }
            }
        }
    }

}
