/*
 * Shows contacts as checkbox rows in a RecyclerView, with list updates diffed through ListAdapter.
 * Rows are matched by car ID and redrawn only when their selected flag changes. Tapping a row
 * passes its car ID to the constructor callback. The adapter does not change isSelected itself, so
 * the checked state comes only from the list submitted to it.
 */
package app.ui.messages.contactselection.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BaseCheckBoxBinding
import app.ui.messages.contactselection.view.VehicleContactSelectionAdapter.ViewHolder
import eu.melnera.android.dispatcherapp.app.ui.messages.contactselection.presentation.entity.VehicleContactSelectionData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

class VehicleContactSelectionAdapter(
    private val onVehicleContactSelectionDataSelectedListener: (Int) -> Unit
) : ListAdapter<VehicleContactSelectionData, ViewHolder>(DIFF_CALLBACK) {

    companion object {

        private val DIFF_CALLBACK = object
            : DiffUtil.ItemCallback<VehicleContactSelectionData>() {
            override fun areItemsTheSame(
                oldItem: VehicleContactSelectionData,
                newItem: VehicleContactSelectionData
            ) = oldItem.carId == newItem.carId

            // Only isSelected is compared, so an item whose identification text changes but keeps
            // its car ID and flag is not rebound.
            override fun areContentsTheSame(
                oldItem: VehicleContactSelectionData,
                newItem: VehicleContactSelectionData
            ) = oldItem.isSelected == newItem.isSelected
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val vehicleContactSelectionData = getItem(position)
        // The listener goes on the row root and captures the item bound at this point; a later
        // bind of the same holder replaces it.
        holder.binding.root.setOnClickListener {
            onVehicleContactSelectionDataSelectedListener.invoke(
                vehicleContactSelectionData.carId
            )
        }
        holder.binding.checkBox.isChecked = vehicleContactSelectionData.isSelected
        holder.binding.checkBox.text = vehicleContactSelectionData.vehicleIdentificationText
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(
            BaseCheckBoxBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    inner class ViewHolder(val binding: BaseCheckBoxBinding) : RecyclerView.ViewHolder(binding.root)
}
