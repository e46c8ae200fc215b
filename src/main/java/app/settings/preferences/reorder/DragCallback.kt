/*
 * Drives drag-to-reorder for CustomizationAdapter: vertical drags only, no swipes, started from
 * the drag handle instead of a long press. Each move swaps two rows in the adapter's items list.
 * When the drag is released, clearView writes the resulting list into the view model's Loaded
 * state. While drawing, offsets are clamped so the row stays inside the RecyclerView, and the
 * holder is told whether the drag is active.
 */
package app.settings.preferences.reorder

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.ui.settings.evrefen.actions.EvreFenState
import app.ui.settings.evrefen.actions.EvreFenViewModel

class DragCallback(private val viewModel: EvreFenViewModel) : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Returning false refuses the move when a different adapter is attached.
        val adapter = recyclerView.adapter as? CustomizationAdapter ?: return false
        val fromPosition = viewHolder.adapterPosition
        val toPosition = target.adapterPosition
        val items = adapter.items
        // Swaps the two entries, e.g. moving from 2 to 3 exchanges items[2] and items[3], then
        // reports a move so the rows animate.
        val movedItem = items[fromPosition]
        items[fromPosition] = items[toPosition]
        items[toPosition] = movedItem
        adapter.notifyItemMoved(fromPosition, toPosition)

        // Rebind both rows when the separator row takes part in the move
        val separatorIndex = adapter.separatorConfiguration?.separatorIndex
        if (separatorIndex != null && (fromPosition == separatorIndex || toPosition == separatorIndex)) {
            // The adapter has no payload overload of onBindViewHolder, so this causes a full bind,
            // which recomputes divider visibility at both positions.
            val payload = false
            adapter.notifyItemRangeChanged(fromPosition, 1, payload)
            adapter.notifyItemRangeChanged(toPosition, 1, payload)
        }
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Swipe directions are 0 in the constructor, so ItemTouchHelper does not start swipes.
        throw IllegalStateException("Swipe is not supported")
    }

    /**
     * Drags start only from DragStartTouchListener on the handle.
     */
    override fun isLongPressDragEnabled(): Boolean = false

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        val customizationAdapter = recyclerView.adapter as? CustomizationAdapter ?: return
        val customizationItems = customizationAdapter.items
        // Runs after the drag ends; nothing is saved unless the view model is in the Loaded state.
        val state = viewModel.currentState as? EvreFenState.Loaded ?: return
        viewModel.setState(state.copy(customizationItems = customizationItems))
    }

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val updatedDX = updateDragOffset(recyclerView, viewHolder, dX, false)
        val updatedDY = updateDragOffset(recyclerView, viewHolder, dY, true)
        super.onChildDraw(canvas, recyclerView, viewHolder, updatedDX, updatedDY, actionState, isCurrentlyActive)

        // onChildDraw runs on every frame. The highlight is applied while the finger drags and
        // removed on frames after release, including the animation back into place.
        if (isCurrentlyActive && actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            (viewHolder as? DragStateListener)?.onDragStart()
        } else {
            (viewHolder as? DragStateListener)?.onDragEnd()
        }
    }

    /**
     * Selects height with top and bottom for the Y axis, and width with left and right for the X
     * axis.
     */
    private fun updateDragOffset(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        drag: Float,
        isYDragging: Boolean,
    ): Float {
        val clampDimension = when (isYDragging) {
            true -> recyclerView.height
            false -> recyclerView.width
        }
        val boundsStart = when (isYDragging) {
            true -> viewHolder.itemView.top
            false -> viewHolder.itemView.left
        }
        val boundsEnd = when (isYDragging) {
            true -> viewHolder.itemView.bottom
            false -> viewHolder.itemView.right
        }
        return clampDragOffset(clampDimension, boundsStart, boundsEnd, drag)
    }

    // Limits the drag offset so the item stays inside the RecyclerView
    fun clampDragOffset(clampDimension: Int, boundsStart: Int, boundsEnd: Int, drag: Float): Float {
        // Example with height 1000, top 900, bottom 980: drag 50 gives overRight 30 and returns
        // 20, so the bottom stops at 1000. With top 10 and drag -30, overLeft is 20 and the result
        // is -10, so the top stops at 0.
        val overLeft = 0 - (boundsStart + drag)
        val overRight = boundsEnd + drag - clampDimension
        return when {
            overLeft > 0 -> drag + overLeft
            overRight > 0 -> drag - overRight
            else -> drag
        }
    }
}
