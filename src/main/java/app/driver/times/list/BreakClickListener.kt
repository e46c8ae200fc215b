/*
 * Attached to rows in the Acknowledged state; a click passes the holder's currently bound driving
 * time to its click callback, and does nothing before a bind.
 */
package app.driver.times.list

import android.view.View
import app.driving.model.DrivingTimeData.DrivingTimeState

class BreakClickListener(
    private val holder : QuaveRelAdapter.DrivingTimeViewHolder,
    state : DrivingTimeState.Acknowledged
) : View.OnClickListener {

    override fun onClick(v: View) {
        holder.boundItem?.let { holder.clickListener.invoke(it) }
    }

}
