/*
 * Lets the user narrow the vehicle list to one motion or tachograph state through a radio-button
 * dialog. The view model is scoped to the parent fragment, so the dialog's choice lands in the
 * same VehicleListViewModel the list uses. onCreateDialog reads the current narrowBy value to
 * preset the buttons and hides the tachograph group unless eControl is available. On OK it maps
 * the checked button back to a NarrowFieldName through setNarrowBy. Cancel closes the dialog
 * without touching the view model.
 */
package eu.melnera.android.dispatcherapp.app.widget

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import eu.melnera.android.dispatcherapp.R
import d.a.a.a.a.session.SessionHolder
import eu.melnera.android.dispatcherapp.app.ui.vehiclelist.NarrowFieldName
import eu.melnera.android.dispatcherapp.app.ui.vehiclelist.VehicleListViewModel
import app.databinding.VehicleMotionFilterBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import app.ui.util.gone

class NarrowOptionsDialog constructor()
    : DialogFragment() {

    /**
     * requireParentFragment throws if this dialog was not added by a fragment, so it must be shown
     * through a child fragment manager.
     */
    private val vehicleListViewModel
            by sharedViewModel<VehicleListViewModel>(from = { requireParentFragment() })

    /**
     * Inflated once with the activity's inflater and no parent, since the builder attaches the
     * root through setView.
     */
    private val binding
            by lazy { VehicleMotionFilterBinding.inflate(requireActivity().layoutInflater) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val builder = MaterialAlertDialogBuilder(context).apply {
            // A null narrowBy is treated as NONE, so Show all gets checked.
            val selectedOption = vehicleListViewModel.narrowBy.value ?: NarrowFieldName.NONE
            selectedOption.run {
                // Both the local setting and the session must allow eControl; a null session
                // counts as not allowed.
                val hasEControl = vehicleListViewModel.localDataSource.isEControlEnabled() && SessionHolder.session?.hasEControl() == true
                // Hides the four tachograph buttons and both group labels, leaving the motion
                // options without a heading.
                if(!hasEControl) {
                    binding.rbTachoInfoResting.gone()
                    binding.rbTachoInfoAvailabe.gone()
                    binding.rbTachoInfoWorking.gone()
                    binding.rbTachoInfoDriving.gone()

                    binding.tvEControlNarrowLabel.gone()
                    binding.tvVehicleMotionNarrowLabel.gone()
                }

                // Each button is checked only if it equals the current value, so at most one
                // starts checked. Hidden tachograph buttons are set as well, so the OK handler
                // still sees their state.
                binding.rbParked.isChecked = selectedOption == NarrowFieldName.VEHICLE_MOTION_PARKED
                binding.rbMoving.isChecked = selectedOption == NarrowFieldName.VEHICLE_MOTION_MOVING
                binding.rbMotionless.isChecked = selectedOption == NarrowFieldName.VEHICLE_MOTION_MOTIONLESS
                binding.rbPrivate.isChecked = selectedOption == NarrowFieldName.VEHICLE_MOTION_PRIVATE
                binding.rbTachoInfoResting.isChecked = selectedOption == NarrowFieldName.TACHO_INFO_RESTING
                binding.rbTachoInfoAvailabe.isChecked = selectedOption == NarrowFieldName.TACHO_INFO_AVAILABLE
                binding.rbTachoInfoWorking.isChecked = selectedOption == NarrowFieldName.TACHO_INFO_WORKING
                binding.rbTachoInfoDriving.isChecked = selectedOption == NarrowFieldName.TACHO_INFO_DRIVING
                binding.rbShowAll.isChecked = selectedOption == NarrowFieldName.NONE
            }
            setView(binding.root)
            // A null listener makes Cancel only dismiss the dialog.
            setNegativeButton(getString(R.string.label_button_cancel), null)
            // The when tests buttons in the listed order, and the first checked one wins; a
            // checked rbMoving, for example, yields VEHICLE_MOTION_MOVING. Both Show all and the
            // case where no button is checked fall to else, which clears narrowing with NONE.
            setPositiveButton(R.string.label_button_ok) { _, _ ->
                when {
                    binding.rbParked.isChecked -> {
                        vehicleListViewModel.setNarrowBy(NarrowFieldName.VEHICLE_MOTION_PARKED)
                    }
                    binding.rbMoving.isChecked -> {
                        vehicleListViewModel.setNarrowBy(NarrowFieldName.VEHICLE_MOTION_MOVING)
                    }
                    binding.rbMotionless.isChecked -> {
                        vehicleListViewModel.setNarrowBy(NarrowFieldName.VEHICLE_MOTION_MOTIONLESS)
                    }
                    binding.rbPrivate.isChecked -> {
                        vehicleListViewModel.setNarrowBy(NarrowFieldName.VEHICLE_MOTION_PRIVATE)
                    }
                    binding.rbTachoInfoResting.isChecked -> {
                        vehicleListViewModel.setNarrowBy(NarrowFieldName.TACHO_INFO_RESTING)
                    }
                    binding.rbTachoInfoAvailabe.isChecked -> {
                        vehicleListViewModel.setNarrowBy(NarrowFieldName.TACHO_INFO_AVAILABLE)
                    }
                    binding.rbTachoInfoWorking.isChecked -> {
                        vehicleListViewModel.setNarrowBy(NarrowFieldName.TACHO_INFO_WORKING)
                    }
                    binding.rbTachoInfoDriving.isChecked -> {
                        vehicleListViewModel.setNarrowBy(NarrowFieldName.TACHO_INFO_DRIVING)
                    }
                    else -> {
                        vehicleListViewModel.setNarrowBy(NarrowFieldName.NONE)
                    }
                }
            }
        }
        // DialogFragment shows the Dialog returned here and manages its lifecycle.
        return builder.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        const val DEFAULT_FLAGS = 0

        /**
         * Takes no arguments; all presets come from the shared view model when the dialog is
         * built.
         */
        fun newInstance(): NarrowOptionsDialog = NarrowOptionsDialog()
    }
}
