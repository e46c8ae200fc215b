/*
 * Lets the user pick vehicle contacts and returns the choice to the previous screen. onCreate
 * reads the previously chosen ids from the arguments and starts the load. render then turns each
 * state into list, empty or loading views, and also updates the save item and the select-all
 * checkbox. Row taps go back through the adapter callback, while search text, save and select-all
 * use listener objects given this fragment. A ContactsSelectedEffect sets a fragment result and
 * navigates up.
 */
package eu.melnera.android.dispatcherapp.app.ui.messages.contactselection

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.util.CommonUtils
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.ui.list.ListController
import app.messages.newmessages.effect.ContactsSelectedEffect
import app.databinding.MessageTemplatesBinding2
import app.ui.messages.contactselection.view.SaveMenuItemListener
import app.ui.messages.contactselection.view.SearchTextWatcher
import app.ui.messages.contactselection.view.SelectAllClickListener
import app.ui.messages.contactselection.view.VehicleContactSelectionAdapter
import app.ui.messages.contactselection.view.VehicleContactSelectionState
import app.contract.ViewEvent
import eu.melnera.architecture.fragment.BaseFragment
import app.state.base.ViewModelState
import org.koin.androidx.viewmodel.ext.android.getViewModel

class VehicleContactSelectionFragment : BaseFragment<ViewModelState, VehicleContactSelectionViewModel>() {

    /**
     * Set in onCreate before the load starts; as a lateinit, reading it earlier throws.
     */
    private lateinit var previouslySelectedContactIds: List<Int>

    private val binding by CommonUtils.dataBinding(this, MessageTemplatesBinding2::bind)
    /**
     * Switches the list area among the progress bar, the empty icon with its label, and the
     * recycler view content.
     */
    private val listController by CommonUtils.viewBound(this) {
        ListController(
            binding.recyclerView,
            binding.emptyIcon,
            binding.emptyLabel,
            binding.progressBar
        )
    }

    // The base fragment only knows the generic view model type
    private val vehicleContactSelectionViewModel
        get() = viewModel

    override fun createViewModel(): VehicleContactSelectionViewModel = getViewModel<VehicleContactSelectionViewModel>()

    override fun onViewEvent(event: ViewEvent) {
        when (event) {
            is ContactsSelectedEffect -> {
                val selectedVehicleContacts = event.selectedVehicleContacts
                // The receiving screen must listen on "vehicleContacts" and read
                // "vehicleContactsBundleKey" to get the chosen contacts.
                setFragmentResult(
                    "vehicleContacts",
                    bundleOf("vehicleContactsBundleKey" to selectedVehicleContacts)
                )
                // Navigation happens after the result is set, so the result is already stored when
                // the screen below resumes.
                findNavController().navigateUp()
            }
        }
    }

    override fun render(viewState: ViewModelState) {
        // Any state that is not a VehicleContactSelectionState fails this cast with a
        // ClassCastException.
        when (val state = viewState as VehicleContactSelectionState) {
            VehicleContactSelectionState.Idle -> {
                listController.showLoading()
            }
            is VehicleContactSelectionState.Empty -> {
                listController.showEmpty(state.icon, state.label)
            }
            is VehicleContactSelectionState.Loaded -> {
                listController.showContent()
                // The safe cast skips submitting if the adapter set in onViewCreated is not
                // attached.
                val adapter = binding.recyclerView.adapter
                (adapter as? VehicleContactSelectionAdapter)?.submitList(state.contacts)

                binding.toolbar.apply {
                    // Save is enabled only while the state's isSelection flag reports at least one
                    // selected contact.
                    menu?.findItem(R.id.action_save)?.apply {
                        if (state.isSelection) {
                            isEnabled = true
                            icon?.alpha = 255
                        } else {
                            isEnabled = false
                            // Alpha runs from 0 to 255, so 31 dims the disabled icon to about 12
                            // percent opacity.
                            icon?.alpha = 31
                        }
                    }
                }
                // The checkbox only mirrors the state; select-all taps arrive through the
                // frameContainer click listener.
                binding.selectAllCheckBox.isChecked = state.isAllSelectChecked
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this argument the list is empty, so no contact starts selected.
        previouslySelectedContactIds =
            arguments?.getIntegerArrayList("KEY_SELECTED_CONTACT_IDS") ?: emptyList()
        // Because the load is started here, it runs once per fragment instance, not on every view
        // recreation.
        vehicleContactSelectionViewModel.loadVehicleContactData(previouslySelectedContactIds)
    }

    override fun getLayoutId() = R.layout.fragment_vehicle_contact_selection

    override fun onViewDestroyed() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            // Each row tap sends that row's car id to the view model, which toggles its selection.
            adapter = VehicleContactSelectionAdapter { carId ->
                vehicleContactSelectionViewModel.onCheckboxClick(carId)
            }
            // Below API 24 (Android 7.0), list updates appear without item animations.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                itemAnimator = null
            }
        }
        binding.searchLayout.editText?.addTextChangedListener(SearchTextWatcher(this))

        binding.toolbar.apply {
            setupWithNavController(findNavController())
            setOnMenuItemClickListener(SaveMenuItemListener(this@VehicleContactSelectionFragment))
        }

        binding.frameContainer.setOnClickListener(SelectAllClickListener(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
