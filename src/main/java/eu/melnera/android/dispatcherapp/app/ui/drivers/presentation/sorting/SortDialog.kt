/*
 * Shows a dialog where the user picks a SortField and a SortOrientation for the driver list. The
 * view model is shared with the parent fragment. The radios are pre-checked from the view model's
 * current values. OK writes both values back and then calls onDriversLoaded again on the view
 * model's current drivers, flagged as a reload from the user. Cancel changes nothing.
 */
package eu.melnera.android.dispatcherapp.app.ui.drivers.presentation.sorting

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.ui.drivers.DriverListViewModel
import eu.melnera.android.dispatcherapp.app.ui.drivers.presentation.entities.SortField
import eu.melnera.android.dispatcherapp.app.ui.drivers.presentation.entities.SortOrientation
import app.databinding.SortingBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SortDialog : DialogFragment() {

    private val vehicleListViewModel: DriverListViewModel by
        sharedViewModel(from = { requireParentFragment() })

    /**
     * Inflated with the activity's inflater the first time onCreateDialog reads it.
     */
    private val binding: SortingBinding by lazy {
        val layoutInflater = requireActivity().layoutInflater
        SortingBinding.inflate(layoutInflater)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireContext())
        val sortBy = vehicleListViewModel.sortField
        val sortOrientation = vehicleListViewModel.sortOrientation
        // The remaining-drive-time option is hidden unless cacheEnabled is true, but its checked
        // state is still set below.
        binding.radioSortRemainingDriveTime.visibility =
            if (vehicleListViewModel.cacheEnabled) View.VISIBLE else View.GONE
        binding.radioSortName.isChecked = sortBy == SortField.NAME
        binding.radioSortLicensePlate.isChecked = sortBy == SortField.LICENSE_PLATE
        binding.radioSortRemainingDriveTime.isChecked = sortBy == SortField.REMAINING_DRIVE_TIME

        binding.radioSortAscending.isChecked = sortOrientation == SortOrientation.ASCENDING
        binding.radioSortDescending.isChecked = sortOrientation == SortOrientation.DESCENDING

        builder.setView(binding.root)
        builder.setNegativeButton(getString(R.string.label_button_cancel), null)
        // The choice is read from each radio group's checked id. An empty group (id -1) or an
        // unknown id falls back to NAME and ASCENDING.
        builder.setPositiveButton(R.string.label_button_ok) { _, _ ->
            val field =
                when (binding.sortingFieldGroup.checkedRadioButtonId) {
                    R.id.rb_sort_name -> SortField.NAME
                    R.id.rb_sort_license_plate -> SortField.LICENSE_PLATE
                    R.id.rb_sort_remaining_drive_time -> SortField.REMAINING_DRIVE_TIME
                    else -> SortField.NAME
                }
            val orientation =
                when (binding.sortingOrientationGroup.checkedRadioButtonId) {
                    R.id.rb_sort_ascending -> SortOrientation.ASCENDING
                    R.id.rb_sort_descending -> SortOrientation.DESCENDING
                    else -> SortOrientation.ASCENDING
                }
            // Both fields are set before onDriversLoaded runs, so the reload sees the new sort
            // settings.
            vehicleListViewModel.sortField = field
            vehicleListViewModel.sortOrientation = orientation
            vehicleListViewModel.onDriversLoaded(
                vehicleListViewModel.drivers,
                isReloadFromUser = true
            )
        }

        return builder.create()
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
