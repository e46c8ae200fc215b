package eu.melnera.android.dispatcherapp.app.ui.messages.peldatix.list

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.setGone
import app.ui.util.setVisible
import eu.melnera.android.dispatcherapp.R
import d.a.a.a.a.a.i.f.mapping.model.MdtMessageData
import eu.melnera.android.dispatcherapp.app.ui.messages.peldatix.mapping.model.SendStatus
import eu.melnera.android.dispatcherapp.databinding.SentMessageBinding

class SentMessageViewHolder(
    private val binding: SentMessageBinding,
    private val onVehicleMessageActionListener: (MdtMessageData.SentMessageData) -> Unit,
    private val onVehicleMessageCopyActionListener: (MdtMessageData) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bindSendStatus(message: MdtMessageData.SentMessageData) {

        // If the view has no context, the previous text color stays.
        fun setTextColor(@ColorRes color: Int) {
            binding.root.context?.let {
                binding.timeText.setTextColor(ContextCompat.getColor(it, color))
            }
        }

        // For FAILED: the card is dimmed and a retry icon appears; tapping it hands this message
        // back to the action listener.
        fun bindRetry(message: MdtMessageData.SentMessageData) {
            setTextColor(R.color.colorMessageSentText)
            binding.mcvMessageSentContainer.alpha = 0.7f
            binding.pbMessageSentSending.setGone()
            binding.ivMessageSentRetry.setVisible()
            binding.ivMessageSentRetry.setOnClickListener {
                onVehicleMessageActionListener(message)
            }
        }

        // Holders are recycled, so every branch sets color, alpha, both indicators and the retry
        // listener. Clearing the listener stops a reused holder from retrying an older message.
        when (message.sendStatus) {

            SendStatus.SENDING -> {
                setTextColor(R.color.colorMessageSentText)
                binding.mcvMessageSentContainer.alpha = 0.7f
                binding.pbMessageSentSending.setVisible()
                binding.ivMessageSentRetry.setGone()
                binding.ivMessageSentRetry.setOnClickListener(null)
            }

            SendStatus.SENT -> {
                setTextColor(R.color.colorMessageSentText)
                binding.mcvMessageSentContainer.alpha = 0.7f
                binding.pbMessageSentSending.setGone()
                binding.ivMessageSentRetry.setGone()
                binding.ivMessageSentRetry.setOnClickListener(null)
            }

            // Only DELIVERED shows the card at full opacity; every other state stays at 0.7.
            SendStatus.DELIVERED -> {
                setTextColor(R.color.colorMessageSentText)
                binding.mcvMessageSentContainer.alpha = 1f
                binding.pbMessageSentSending.setGone()
                binding.ivMessageSentRetry.setGone()
                binding.ivMessageSentRetry.setOnClickListener(null)
            }

            SendStatus.FAILED -> bindRetry(message)

        }
    }

    var boundMessage: MdtMessageData.SentMessageData? = null

}
