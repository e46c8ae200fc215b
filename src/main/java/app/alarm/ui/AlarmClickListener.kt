/*
 * On any tap, passes the AlarmData captured at bind time to the holder's acknowledge callback.
 */
package app.alarm.ui

import android.view.View
import app.ui.alarms.model.AlarmListItem

class AlarmClickListener(
    val holder: AlarmAdapter.AlarmViewHolder,
    val item: AlarmListItem.AlarmData
) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.onAcknowledgeClickListener(item)
    }
}
