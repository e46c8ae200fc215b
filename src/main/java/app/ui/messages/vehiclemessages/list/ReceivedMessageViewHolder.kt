package app.ui.messages.vehiclemessages.list

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardDetailsBinding
import d.a.a.a.a.a.i.f.mapping.model.MdtMessageData
import d.a.a.a.a.a.i.f.mapping.model.MdtMessageData.ReceivedMdtMessageData
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.networking.MDTMessageStatus

/**
 * Row for a received message; the adapter rebinds it in full or only its time and status.
 */
class ReceivedMessageViewHolder(
    val binding: CardDetailsBinding,
    val onVehicleMessageCopyActionListener: (MdtMessageData) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set by the adapter on every bind and read by the long-click listener at click time; null
     * until first bound.
     */
    var message: ReceivedMdtMessageData? = null

    /**
     * A received message can only be InProgress or Delivered; Sending and Failed throw. Each
     * branch sets both color and alpha, because a recycled holder keeps whatever the previous bind
     * left.
     */
    fun bindStatus(status: MDTMessageStatus) {
        when (status) {
            MDTMessageStatus.InProgress -> {
                // Change content text color
                binding.root.context?.let {
                    val color = ContextCompat.getColor(
                        it,
                        R.color.colorMessageReceivedInProgress
                    )
                    binding.title.setTextColor(color)
                }

                // Change overall alpha
                binding.card.alpha = 0.7f
            }
            MDTMessageStatus.Delivered -> {
                // Change content text color
                binding.root.context?.let {
                    val color = ContextCompat.getColor(
                        it,
                        R.color.colorMessageReceivedDelivered
                    )
                    binding.title.setTextColor(color)
                }

                // Change overall alpha
                binding.card.alpha = 1f
            }
            MDTMessageStatus.Sending -> {
                throw IllegalStateException("Received message should not have Sending status")
            }
            MDTMessageStatus.Failed -> {
                throw IllegalStateException("Received message should not have Failed status")
            }
        }
    }
}
