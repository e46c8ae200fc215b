package app.ui.messages.peldatix.list

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListItemMessageReceivedBinding
import d.a.a.a.a.a.i.f.mapping.model.MdtMessageData
import d.a.a.a.a.a.i.f.mapping.model.MdtMessageData.ReceivedMessageData
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.networking.MDTMessageStatus

/**
 * Row for a received message; the adapter rebinds it in full or only its time and status.
 */
class ReceivedMessageViewHolder(
    val binding: ListItemMessageReceivedBinding,
    val onVehicleMessageCopyActionListener: (MdtMessageData) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set by the adapter on every bind and read by the long-click listener at click time; null
     * until first bound.
     */
    var message: ReceivedMessageData? = null

    /**
     * A received message can only be IN_PROGRESS or DELIVERED; SENDING and FAILED throw. Each
     * branch sets both color and alpha, because a recycled holder keeps whatever the previous bind
     * left.
     */
    fun bindStatus(status: MDTMessageStatus) {
        when (status) {
            MDTMessageStatus.IN_PROGRESS -> {
                // Change content text color
                binding.root.context?.let {
                    val color = ContextCompat.getColor(
                        it,
                        R.color.colorMessageReceivedInProgress
                    )
                    binding.tvMessageReceivedContent.setTextColor(color)
                }

                // Change overall alpha
                binding.mcvMessageReceivedContainer.alpha = 0.7f
            }
            MDTMessageStatus.DELIVERED -> {
                // Change content text color
                binding.root.context?.let {
                    val color = ContextCompat.getColor(
                        it,
                        R.color.colorMessageReceivedDelivered
                    )
                    binding.tvMessageReceivedContent.setTextColor(color)
                }

                // Change overall alpha
                binding.mcvMessageReceivedContainer.alpha = 1f
            }
            MDTMessageStatus.SENDING -> {
                throw IllegalStateException("Received message should not have Sending status")
            }
            MDTMessageStatus.FAILED -> {
                throw IllegalStateException("Received message should not have Failed status")
            }
        }
    }
}
