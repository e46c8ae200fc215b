/*
 * Binds VehicleListModel items to inflated vehicle tile views in a RecyclerView list adapter.
 * Lists submitted to the adapter are diffed with VehicleDiffCallback. onCreateViewHolder inflates
 * a VehicleTileBinding for each holder, and onBindViewHolder fills it from the item at that
 * position. Binding sets the identification text and two data rows, applies the background color,
 * and chooses which foreground views show based on the kind of row. Taps on a tile go to the
 * listener passed to the constructor.
 */
package app.ui.vehiclelist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.VehicleTileBinding
import app.ui.util.setGone
import app.ui.util.setVisible
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.ui.vehiclelist.presentation.entity.VehicleListModel

class VehicleListAdapter(val onVehicleClickedListener: (VehicleListModel) -> Unit) :
    ListAdapter<VehicleListModel, VehicleListAdapter.VehicleViewHolder>(VehicleDiffCallback) {

    inner class VehicleViewHolder(val binding: VehicleTileBinding) :
        RecyclerView.ViewHolder(binding.root)


    /**
     * Because areItemsTheSame returns false for every pair, the diff treats each old item as
     * removed and each new item as inserted, so every submitted list rebinds all visible tiles.
     */
    object VehicleDiffCallback : DiffUtil.ItemCallback<VehicleListModel>() {
        override fun areItemsTheSame(
            oldItem: VehicleListModel,
            newItem: VehicleListModel
        ): Boolean {

            // Always false, so that diff util always reports that items are different
            return false
        }

        override fun areContentsTheSame(
            oldItem: VehicleListModel,
            newItem: VehicleListModel
        ): Boolean {
            return oldItem.data.id == newItem.data.id
        }

    }


    override fun onBindViewHolder(holder: VehicleViewHolder, position: Int) {
        val vehicle = getItem(position)

        // The listener is replaced on every bind and captures the item bound now, so a recycled
        // holder reports its current vehicle rather than an earlier one.
        holder.itemView.setOnClickListener {
            onVehicleClickedListener.invoke(vehicle)
        }

        holder.binding.apply {


            val vehicleModel = vehicle.data
            licensePlateLabel.text = vehicleModel.vehicleIdentificationText
            firstDataLabel.text = vehicleModel.firstDataItem.text
            firstDataIcon.setImageResource(vehicleModel.firstDataItem.leadingIcon)
            secondDataLabel.text = vehicleModel.secondDataItem.text
            secondDataIcon.setImageResource(vehicleModel.secondDataItem.leadingIcon)

            val bgResolvedVal = vehicle.background
            // background.resource is treated as a color resource id and resolved to a color int
            // through the tile's context before it is applied.
            val bgColor = ContextCompat.getColor(vehicleTile.context, bgResolvedVal.resource)
            vehicleTile.setBackgroundColor(bgColor)

            // Every branch sets the visibility of all three foreground views, because recycled
            // holders would otherwise keep whatever the previous row type left. For example, a
            // TitleSubtitleRow followed by a ResourceRow hides the title label again.
            when (val fg = vehicle.foreground) {
                is VehicleListModel.ListRow.ResourceRow -> {
                    titleIcon.setVisible()
                    titleLabel.setGone()
                    subtitleLabel.setGone()
                    titleIcon.setImageResource(fg.resourceId)
                }
                is VehicleListModel.ListRow.IconTextRow -> {
                    titleIcon.setVisible()
                    titleLabel.setGone()
                    subtitleLabel.setGone()
                    titleIcon.setImageResource(fg.iconResId)
                    // The subtitle was hidden just above, so it reappears only when text is
                    // present; a null text leaves the icon alone on the tile.
                    if (fg.text != null) {
                        subtitleLabel.setVisible()
                        subtitleLabel.text = fg.text
                    }

                }
                is VehicleListModel.ListRow.IconSubtitleRow -> {
                    titleIcon.setVisible()
                    titleLabel.setGone()
                    subtitleLabel.setVisible()
                    titleIcon.setImageResource(fg.iconResId)
                    subtitleLabel.text = fg.subtitle

                    // This row uses the medium-emphasis subtitle color, whereas TitleSubtitleRow
                    // below uses high emphasis.
                    val txtColor = ContextCompat.getColor(
                        subtitleLabel.context,
                        R.color.colorText_darkBg_mediumEmphasis
                    )
                    subtitleLabel.setTextColor(txtColor)
                }
                is VehicleListModel.ListRow.TitleSubtitleRow -> {
                    titleIcon.setGone()
                    titleLabel.setVisible()
                    subtitleLabel.setVisible()
                    titleLabel.text = fg.title
                    subtitleLabel.text = fg.subtitle

                    val txtColor = ContextCompat.getColor(
                        subtitleLabel.context,
                        R.color.colorText_darkBg_highEmphasis
                    )
                    subtitleLabel.setTextColor(txtColor)
                }
                is VehicleListModel.ListRow.ResourceTextRow -> {
                    titleIcon.setVisible()
                    titleLabel.setGone()
                    subtitleLabel.setGone()
                    titleIcon.setImageResource(fg.iconResId)
                    if (fg.text != null) {
                        subtitleLabel.setVisible()
                        subtitleLabel.text = fg.text

                        val txtColor = ContextCompat.getColor(
                            subtitleLabel.context,
                            R.color.colorText_darkBg_mediumEmphasis
                        )
                        subtitleLabel.setTextColor(txtColor)
                    }
                }

            }
        }
    }

    /**
     * attachToParent is false because RecyclerView attaches item views itself, and the parent is
     * still passed so the layout params come from it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        VehicleViewHolder(
            VehicleTileBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
}
