/*
 * View holder that shows a sent MDT message's delivery state. bindSendStatus maps the message
 * status to the time text colour, card opacity, sending spinner and retry icon. Only the Failed
 * state wires the retry icon to the action listener and passes the message back; the other states
 * clear that click handler. boundMessage holds an optional message reference.
 */
package eu.melnera.android.dispatcherapp.app.ui.messages.vehiclemessages.list

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.setGone
import app.ui.util.setVisible
import eu.melnera.android.dispatcherapp.R
import d.a.a.a.a.a.i.f.mapping.model.MdtMessageData
import app.databinding.SentMessageBindingBase
import eu.melnera.android.dispatcherapp.networking.MDTMessageStatus

class SentMessageViewHolder(
    val binding: SentMessageBindingBase,
    private val onVehicleMessageActionListener: (MdtMessageData.SentMdtMessageData) -> Unit,
    val onVehicleMessageCopyActionListener: (MdtMessageData) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bindSendStatus(message: MdtMessageData.SentMdtMessageData) {

        // Resolves the colour resource through the root view's context and leaves the text colour
        // unchanged if that context is null.
        fun setTextColor(@ColorRes color: Int) {
            binding.root.context?.let {
                binding.timeText.setTextColor(ContextCompat.getColor(it, color))
            }
        }

        // Failed state: the card is dimmed to 0.7 alpha, the spinner is hidden and the retry icon
        // is shown, and tapping it hands this message to the action listener.
        fun bindRetry(message: MdtMessageData.SentMdtMessageData) {
            setTextColor(R.color.colorMessageSentText)
            binding.sentCard.alpha = 0.7f
            binding.sendingProgress.setGone()
            binding.retryIcon.setVisible()
            binding.retryIcon.setOnClickListener {
                onVehicleMessageActionListener(message)
            }
        }

        when (message.status) {

            MDTMessageStatus.Sending -> {
                setTextColor(R.color.colorMessageSentText)
                binding.sentCard.alpha = 0.7f
                binding.sendingProgress.setVisible()
                binding.retryIcon.setGone()
                // Holders are recycled, so a holder that last showed a Failed message would
                // otherwise keep a retry click for that old message.
                binding.retryIcon.setOnClickListener(null)
            }

            MDTMessageStatus.InProgress -> {
                setTextColor(R.color.colorMessageSentText)
                binding.sentCard.alpha = 0.7f
                binding.sendingProgress.setGone()
                binding.retryIcon.setGone()
                binding.retryIcon.setOnClickListener(null)
            }

            MDTMessageStatus.Delivered -> {
                setTextColor(R.color.colorMessageSentText)
                // Only Delivered shows the card at full opacity; the other states use 0.7.
                binding.sentCard.alpha = 1f
                binding.sendingProgress.setGone()
                binding.retryIcon.setGone()
                binding.retryIcon.setOnClickListener(null)
            }

            MDTMessageStatus.Failed -> bindRetry(message)

        }
    }

    var boundMessage: MdtMessageData.SentMdtMessageData? = null

}
