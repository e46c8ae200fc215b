/*
 * Long-press handler for sent rows that reads the holder's bound message at click time and hands
 * it to the copy callback, always consuming the press.
 */
package app.ui.messages.vehiclemessages.list

import android.view.View
import android.view.View.OnLongClickListener
import eu.melnera.android.dispatcherapp.app.ui.messages.vehiclemessages.list.SentMessageViewHolder

class SentMessageLongClickListener(private val holder: SentMessageViewHolder) : OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        holder.boundMessage?.let {
            holder.onVehicleMessageCopyActionListener(it)
        }
        return true
    }
}
