package app.ui.messages.contactselection.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListItemContactVehicleBinding
import app.ui.messages.contactselection.view.VehicleContactSelectionAdapter.ViewHolder
import eu.melnera.android.dispatcherapp.app.ui.messages.contactselection.presentation.entity.VehicleContactSelectionData
import s.x.b.n
import s.x.b.u_2

class VehicleContactSelectionAdapter(
    private val onVehicleContactSelectionDataSelectedListener: (Int) -> Unit
) : u_2<VehicleContactSelectionData, ViewHolder>(DIFF_CALLBACK) {

    companion object {

        private val DIFF_CALLBACK = object
            : n.d_2<VehicleContactSelectionData>() {
            // Entries with the same carId count as matching here.
            override fun b(
                oldItem: VehicleContactSelectionData,
                newItem: VehicleContactSelectionData
            ) = oldItem.carId == newItem.carId

            // Only isSelected is compared here, so a changed vehicleIdentificationText alone is
            // not picked up.
            override fun a(
                oldItem: VehicleContactSelectionData,
                newItem: VehicleContactSelectionData
            ) = oldItem.isSelected == newItem.isSelected
        }
    }

    override fun e(holder: ViewHolder, position: Int) {
        val vehicleContactSelectionData = c_3.f[position]
        // The carId is captured at bind time, so the click reports the entry this holder was last
        // bound to.
        holder.binding.root.setOnClickListener {
            onVehicleContactSelectionDataSelectedListener.invoke(
                vehicleContactSelectionData.carId
            )
        }
        // Checkbox state and label come only from the data entry, overwriting whatever a recycled
        // holder showed.
        holder.binding.cb.isChecked = vehicleContactSelectionData.isSelected
        holder.binding.cb.text = vehicleContactSelectionData.vehicleIdentificationText
    }

    override fun g(parent: ViewGroup, viewType: Int) =
        ViewHolder(
            ListItemContactVehicleBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    inner class ViewHolder(val binding: ListItemContactVehicleBinding) : RecyclerView.a0_2(binding.root)
}
