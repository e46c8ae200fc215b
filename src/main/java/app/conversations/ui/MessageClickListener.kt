/*
 * Handles a tap on a conversation row by passing that row's car id and vehicle identification text
 * to the adapter's onContactSelected callback.
 */
package app.conversations.ui

import android.view.View
import app.conversations.mapper.model.ConversationItem.VehicleConversationData

class MessageClickListener(val viewHolder: VehicleMessageAdapter.MessageViewHolder,
        val item: VehicleConversationData) : View.OnClickListener {

  override fun onClick(view: View?) {
      viewHolder.adapter.onContactSelected.invoke(item.carId, item.vehicleIdentificationText)
  }
}
