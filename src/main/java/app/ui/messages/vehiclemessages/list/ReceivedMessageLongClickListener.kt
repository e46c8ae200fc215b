/*
 * Long-press handler that hands the received message bound to its holder, if any, to the holder's
 * copy callback.
 */
package app.ui.messages.vehiclemessages.list

import android.view.View
import android.view.View.OnLongClickListener

class ReceivedMessageLongClickListener(private val viewHolder: ReceivedMessageViewHolder) :
    OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        viewHolder.message?.let {
            viewHolder.onVehicleMessageCopyActionListener(it)
        }
        return true
    }
}
