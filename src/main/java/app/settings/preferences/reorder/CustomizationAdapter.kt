/*
 * Shows a reorderable list of EvreFenData names, each row with a drag handle and an optional
 * divider. Touching a handle starts an ItemTouchHelper drag. DragCallback then swaps entries in
 * the public items list and notifies this adapter, and the view holder changes its background
 * while it is dragged.
 */
package app.settings.preferences.reorder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.evrefen.model.EvreFenData
import app.ui.util.compositeColorWithAlpha
import app.ui.util.setGone
import app.ui.util.setVisible
import app.databinding.CustomizationItemBinding as ListItemEvreFenBinding

class CustomizationAdapter(
    val itemTouchHelper: ItemTouchHelper,
    val separatorConfiguration: SeparatorConfiguration? = null
) : RecyclerView.Adapter<CustomizationAdapter.CustomizationViewHolder>() {

    /**
     * DragCallback.onMove changes this list in place. Nothing here notifies the adapter when the
     * list is filled, so the caller must call a notify method itself.
     */
    val items: MutableList<EvreFenData> = mutableListOf()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: CustomizationViewHolder, position: Int) {
        val item = items[position]
        holder.binding.titleLabel.text = item.name

        val divider = holder.binding.divider
        // Uses the holder's current adapter position, so after DragCallback rebinds the swapped
        // rows, only the row now at separatorIndex shows the divider. With no configuration, no
        // divider shows.
        if (separatorConfiguration != null && holder.adapterPosition == separatorConfiguration.separatorIndex) {
            divider.setVisible()
        } else {
            divider.setGone()
        }

        // Each bind replaces the handle's previous touch listener.
        holder.binding.dragHandle.setOnTouchListener(DragStartTouchListener(holder))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomizationViewHolder =
        CustomizationViewHolder(ListItemEvreFenBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    data class SeparatorConfiguration(val separatorIndex: Int)

    inner class CustomizationViewHolder(val binding: ListItemEvreFenBinding) : RecyclerView.ViewHolder(binding.root), DragStateListener {
        val adapter: CustomizationAdapter
            get() = this@CustomizationAdapter

        // Passes white, black and 0.12 to compositeColorWithAlpha and uses the result as the drag
        // highlight; onDragEnd restores plain white.
        override fun onDragStart() {
            val originalColor = Color.WHITE
            val overrideColor = Color.BLACK
            val alpha = 0.12f
            val backgroundColor = originalColor.compositeColorWithAlpha(overrideColor, alpha)
            binding.root.setBackgroundColor(backgroundColor)
        }

        override fun onDragEnd() {
            binding.root.setBackgroundColor(Color.WHITE)
        }
    }
}
