/*
 * Shows DriverListItem tiles in a RecyclerView. Each holder is created from an inflated
 * DriverTileBinding and the adapter's click lambda. Binding fills the name and two data rows,
 * colours the background, then draws either a plain icon or an icon with optional text and badge.
 * Last, it attaches a listener that sends the bound item back through that lambda.
 */
package app.driver.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.CommonUtils
import app.databinding.DriverTileBinding
import eu.melnera.android.dispatcherapp.app.ui.drivers.presentation.entities.DriverListItem
import eu.melnera.android.dispatcherapp.app.ui.drivers.presentation.entities.DriverListItem.Foreground

class DriversAdapter(private val onDriverClickListener: (DriverListItem) -> Unit) :
    RecyclerView.Adapter<DriversAdapter.DriverViewHolder>() {

    /**
     * Read on every count and bind; assigning a new list does not notify the RecyclerView, so the
     * caller must trigger a refresh.
     */
    var drivers: List<DriverListItem> = emptyList()

    override fun getItemCount() = drivers.size

    override fun onBindViewHolder(holder: DriverViewHolder, position: Int) {
        val driver = drivers[position]

        with(holder.binding) {
            tvDriverName.text = driver.data.name
            tvFirstDataItem.text = driver.data.firstDataItemText
            ivFirstDataItem.setImageResource(driver.data.firstDataItemIcon)
            tvSecondDataItem.text = driver.data.secondDataItemText
            ivSecondDataItem.setImageResource(driver.data.secondDataItemIcon)

            val backgroundColor = CommonUtils.getColor(vDriverTileBackground.context, driver.background.resource)
            vDriverTileBackground.setBackgroundColor(backgroundColor)
            val foreground = driver.foreground
            when (foreground) {
                is Foreground.Icon -> {
                    CommonUtils.gone(tvDriverTile)
                    CommonUtils.gone(tvDriverTileSlot)

                    ivDriverTile.setImageResource(foreground.iconResource)
                }

                is Foreground.Text -> {
                    // Views are recycled, so both text views get their visibility set here, since
                    // a row last bound as Icon has them gone. For example, text "2h" with a null
                    // badgeCount shows only the time.
                    tvDriverTile.visibility = if (foreground.text != null) View.VISIBLE else View.GONE
                    tvDriverTileSlot.visibility = if (foreground.badgeCount != null) View.VISIBLE else View.GONE
                    tvDriverTile.text = foreground.text
                    tvDriverTileSlot.text = foreground.badgeCount?.toString()

                    ivDriverTile.setImageResource(foreground.textResource)
                }
            }

            // A new listener is created on each bind, so a recycled holder reports the item it was
            // last bound to.
            root.setOnClickListener(DriverClickListener(holder, driver))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DriverViewHolder {
        val itemBinding = DriverTileBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return DriverViewHolder(itemBinding, onDriverClickListener)
    }

    class DriverViewHolder(
        val binding: DriverTileBinding,
        val onDriverClickListener: (DriverListItem) -> Unit
    ) : RecyclerView.ViewHolder(binding.root)

}
