/*
 * Shows the vehicles as checkable rows and reports a tapped row's carId to the given callback.
 * DiffUtil matches rows by carId and, when only the selection changed, passes a payload so the row
 * just updates its check box instead of binding again in full.
 */
package app.ui.settings.filter.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CheckableItemBinding
import app.ui.util.CommonUtils
import app.vehicle.filter.VehicleFilterData
import eu.melnera.android.dispatcherapp.R

class VehicleListAdapter(
    private val onVehicleSelectedListener: (Int) -> Unit
) : ListAdapter<Any, RecyclerView.ViewHolder>(DIFF_CALLBACK){

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Full bind: every item is cast to VehicleFilterData, so the list must hold only that
        // type.
        val item = getItem(position) as VehicleFilterData
        (holder as VehicleViewHolder).bind(item, null)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val viewHolder = holder as VehicleViewHolder
        // Only the first payload is read; a non-empty set of changed keys triggers a partial bind,
        // while no payload or an empty set falls back to a full bind.
        payloads.firstOrNull()?.let { it as? Set<String> }?.apply {
            if (isNotEmpty()) {
                val item = getItem(position) as VehicleFilterData
                viewHolder.bind(item, this)
            } else {
                onBindViewHolder(viewHolder, position)
            }
        } ?: onBindViewHolder(viewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<CheckableItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.list_item_vehicle_filter,
            parent,
            false
        )

        return VehicleViewHolder(binding)
    }

    companion object {
        const val VIEW_TYPE = 0

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                return (oldItem as VehicleFilterData).carId == (newItem as VehicleFilterData).carId
            }

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                // Only isSelected is compared, so rows whose selection is equal count as
                // unchanged.
                return (oldItem as VehicleFilterData).isSelected == (newItem as VehicleFilterData).isSelected
            }

            override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
                val old = oldItem as VehicleFilterData
                val new = newItem as VehicleFilterData

                // DiffUtil asks for a payload only when contents differ, so with this callback the
                // set holds is_selected, for example when a row goes from unchecked to checked.
                val diff = mutableSetOf<String>()

                if (old.isSelected != new.isSelected) {
                    diff.add("is_selected")
                }

                return diff
            }
        }
    }

    internal inner class VehicleViewHolder constructor(
        private val binding: CheckableItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: VehicleFilterData, payload: Set<String>?) {
            if (payload != null) {
                // A partial bind touches only the check box; the text, listener and icon stay as
                // last set.
                if ("is_selected" in payload) {
                    binding.checkBox.isChecked = item.isSelected
                }
            } else {
                // The listener is set only in a full bind; partial binds keep the one set here.
                binding.root.setOnClickListener {
                    onVehicleSelectedListener(item.carId)
                }

                binding.checkBox.isChecked = item.isSelected
                binding.checkBox.text = item.vehicleIdentificationText

                with (binding.positionIcon) {
                    if (item.hasPosition)
                        CommonUtils.setGone(this)
                    else
                        CommonUtils.setVisible(this)
                }
            }
        }
    }
}
