/*
 * Starts an ItemTouchHelper drag as soon as the drag handle is pressed, and returns true so every
 * touch on the handle is consumed.
 */
package app.settings.preferences.reorder

import android.view.MotionEvent
import android.view.View

class DragStartTouchListener(private val holder: CustomizationAdapter.CustomizationViewHolder) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            holder.adapter.itemTouchHelper.startDrag(holder)
        }
        return true
    }
}
