/*
 * Lets the user choose how the vehicle list is sorted, by licence plate or active driver and in
 * ascending or descending order, through a radio-button dialog. It shares VehicleListViewModel
 * with its parent fragment. onCreateDialog presets the buttons from sortFieldName and
 * sortOrientation, and OK writes the new values back and hands allVehicles to onVehiclesLoaded.
 * The driver option is shown only when driversEnabled is true.
 */
package eu.melnera.android.dispatcherapp.app.widget

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.ui.vehiclelist.SortFieldName
import eu.melnera.android.dispatcherapp.app.ui.vehiclelist.SortOrientation
import eu.melnera.android.dispatcherapp.app.ui.vehiclelist.VehicleListViewModel
import app.databinding.SortingOptionsBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SortingOptionsDialog constructor()
    : DialogFragment() {

    private val vehicleListViewModel
            by sharedViewModel<VehicleListViewModel>(from = { requireParentFragment() })

    private val binding
            by lazy { SortingOptionsBinding.inflate(requireActivity().layoutInflater) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val builder = MaterialAlertDialogBuilder(context).apply {
            val currentField = vehicleListViewModel.sortFieldName
            val currentOrientation = vehicleListViewModel.sortOrientation
            val driversEnabled = vehicleListViewModel.driversEnabled
            binding.fieldLicensePlate.isChecked = currentField == SortFieldName.LICENSE_PLATE
            binding.fieldDriver.isChecked = currentField == SortFieldName.ACTIVE_DRIVER
            // Hidden with GONE rather than removed, so its checked state is still set above.
            binding.fieldDriver.visibility = if(driversEnabled) View.VISIBLE else View.GONE
            binding.typeAscending.isChecked = currentOrientation == SortOrientation.ASC
            binding.typeDescending.isChecked = currentOrientation == SortOrientation.DESC

            setView(binding.root)
            setNegativeButton(getString(R.string.label_button_cancel), null)
            setPositiveButton(R.string.label_button_ok) { _, _ ->
                val field = if(binding.fieldLicensePlate.isChecked) SortFieldName.LICENSE_PLATE else SortFieldName.ACTIVE_DRIVER
                val orientation = if(binding.typeAscending.isChecked) SortOrientation.ASC else SortOrientation.DESC
                // The view model keeps these values, so reopening the dialog presets the buttons
                // to this choice.
                vehicleListViewModel.sortOrientation = orientation
                vehicleListViewModel.onVehiclesLoaded(vehicleListViewModel.allVehicles)
                vehicleListViewModel.sortFieldName = field
                vehicleListViewModel.onVehiclesLoaded(vehicleListViewModel.allVehicles)
            }
        }
        return builder.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_FLAGS = 0

        /**
         * Takes no arguments; the presets come from the shared view model.
         */
        fun newInstance(): SortingOptionsDialog = SortingOptionsDialog()
    }
}
