/*
 * Shows a dialog of radio options that lets the user pick one FilterField for the driver list. The
 * view model is taken from the parent fragment, so the dialog has to be shown as a child of that
 * fragment. The current filter is read from the view model to pre-check an option. OK writes the
 * chosen field back through setFilterField, and Cancel leaves the filter unchanged.
 */
package eu.melnera.android.dispatcherapp.app.ui.drivers.presentation.filtering

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.ui.drivers.DriverListViewModel
import eu.melnera.android.dispatcherapp.app.ui.drivers.presentation.entities.FilterField
import app.databinding.ReportFilterBaseBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class FilterDialog : DialogFragment() {

    private val driverListViewModel: DriverListViewModel by
        sharedViewModel(from = { requireParentFragment() })

    /**
     * Inflated with the activity's inflater the first time onCreateDialog reads it.
     */
    private val binding: ReportFilterBaseBinding by lazy {
        val layoutInflater = requireActivity().layoutInflater
        ReportFilterBaseBinding.inflate(layoutInflater)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireContext())
        // A null filter is treated as NONE, so option 1 starts checked.
        val filterBy = driverListViewModel.filterBy.value ?: FilterField.NONE

        binding.rbOption4.isChecked = filterBy == FilterField.TACHO_INFO_RESTING
        binding.rbOption2.isChecked = filterBy == FilterField.TACHO_INFO_AVAILABLE
        binding.rbOption5.isChecked = filterBy == FilterField.TACHO_INFO_WORKING
        binding.rbOption3.isChecked = filterBy == FilterField.TACHO_INFO_DRIVING
        binding.rbOption1.isChecked = filterBy == FilterField.NONE

        builder.setView(binding.root)
        builder.setNegativeButton(getString(R.string.label_button_cancel), null)
        // The options are tested in a fixed order, so the first checked one wins, and if none is
        // checked the result is NONE.
        builder.setPositiveButton(R.string.label_button_ok) { _, _ ->
            val field =
                when {
                    binding.rbOption4.isChecked -> FilterField.TACHO_INFO_RESTING
                    binding.rbOption2.isChecked -> FilterField.TACHO_INFO_AVAILABLE
                    binding.rbOption5.isChecked -> FilterField.TACHO_INFO_WORKING
                    binding.rbOption3.isChecked -> FilterField.TACHO_INFO_DRIVING
                    else -> FilterField.NONE
                }
            driverListViewModel.setFilterField(field)
        }

        return builder.create()
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
