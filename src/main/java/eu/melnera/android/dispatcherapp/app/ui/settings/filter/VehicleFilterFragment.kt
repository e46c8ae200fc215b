/*
 * Shows a selectable list of vehicles for filtering and renders whichever VehicleFilterState the
 * view model publishes: a loading spinner, an empty placeholder or the loaded list. Tapping a row
 * flips that vehicle's selection in two places, the view model's vehicles field and the current
 * Loaded state's list, and then publishes a copied state with the save and select-all flags
 * recomputed. Toolbar navigation, menu items, the select-all row and search text input are each
 * handed to a listener object that receives this fragment. A BackNavigation view event pops the
 * navigation back stack; other events are ignored.
 */
package eu.melnera.android.dispatcherapp.app.ui.settings.filter

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.MaterialToolbar
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.ui.list.ListController
import eu.melnera.android.dispatcherapp.app.ui.settings.filter.presentation.model.VehicleFilterEvent
import eu.melnera.android.dispatcherapp.app.util.propertydelegate.FragmentDataBindingProperty
import eu.melnera.android.dispatcherapp.app.util.propertydelegate.ViewBoundProperty
import eu.melnera.android.dispatcherapp.app.util.propertydelegate.dataBinding
import eu.melnera.android.dispatcherapp.app.util.propertydelegate.viewBound
import app.databinding.VehicleFilteringBaseBinding
import app.contract.ViewEvent
import eu.melnera.architecture.fragment.BaseFragment
import app.ui.settings.filter.list.VehicleFilterMenuListener
import app.ui.settings.filter.list.VehicleFilterState
import app.ui.settings.filter.list.VehicleFilterViewModel
import app.ui.settings.filter.list.VehicleListAdapter
import app.ui.settings.filter.list.VehicleSearchWatcher
import org.koin.androidx.viewmodel.ext.android.getViewModel
import unnamed.FilterClickListener

class VehicleFilterFragment : BaseFragment<VehicleFilterState, VehicleFilterViewModel>() {

    /**
     * The binding is created from the inflated root view by VehicleFilteringBaseBinding.bind.
     */
    private val bindingProperty: FragmentDataBindingProperty<VehicleFilteringBaseBinding> =
        dataBinding {
            VehicleFilteringBaseBinding.bind(it)
        }
    private val binding by bindingProperty

    override fun onViewEvent(event: ViewEvent) {
        when (event) {
            is VehicleFilterEvent.BackNavigation -> {
                val navController =
                    NavHostFragment.findNavController(this@VehicleFilterFragment)
                navController.navigateUp()
            }

            else -> {}
        }
    }

    override fun createViewModel(): VehicleFilterViewModel {
        return getViewModel<VehicleFilterViewModel>()
    }

    /**
     * Each state fully redraws its part of the screen, so calling render twice with the same state
     * gives the same result.
     */
    override fun render(viewState: VehicleFilterState) {
        when (viewState) {
            VehicleFilterState.Initial -> {
                listController.showLoading()
            }

            is VehicleFilterState.Empty -> {
                with(listController) {
                    showEmpty(
                        viewState.icon,
                        viewState.label
                    )
                }
            }

            is VehicleFilterState.Loaded -> {
                // The save item is hidden while a save is in progress and shown again once
                // isSaving turns false.
                val shouldShowMenu: Boolean = !viewState.isSaving
                val toolbar: MaterialToolbar = binding.mtbToolbar
                toolbar.menu?.findItem(R.id.action_save)?.setVisible(shouldShowMenu)

                listController.showContent()
                val rvList = binding.rvVehicleFilteringList
                (rvList.adapter as? VehicleListAdapter)?.let {
                    it.submitList(viewState.vehicles)
                }
                val isSelectAllChecked = viewState.isAllSelectChecked
                binding.mcbSelectAll.isChecked = isSelectAllChecked
                val canSave = viewState.isSaveEnabled
                // A disabled save item is also drawn faded: alpha 255 is fully opaque on the 0 to
                // 255 scale, and 31 leaves the icon mostly transparent.
                binding.mtbToolbar.menu?.findItem(R.id.action_save)?.let { saveItem ->
                    if (canSave) {
                        saveItem.isEnabled = true
                        saveItem.icon?.alpha = 255
                    } else {
                        saveItem.isEnabled = false
                        saveItem.icon?.alpha = 31
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvVehicleFilteringList.let {
            // Item animations are switched off only on API levels below Android N.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                // disable the item animations
                it.itemAnimator = null
            }
            it.setHasFixedSize(true)
            it.layoutManager = LinearLayoutManager(requireContext())
            // The click callback receives the tapped vehicle's carId.
            it.adapter =
                VehicleListAdapter { carId ->
                    viewModel.vehicles = viewModel.vehicles.map {
                        if (it.carId == carId)
                            it.copy(isSelected = !it.isSelected)
                        else
                            it
                    }
                    (viewModel.currentState as? VehicleFilterState.Loaded)?.let { currentState ->
                        val vehicles = currentState.vehicles.map {
                            if (it.carId == carId)
                                it.copy(isSelected = !it.isSelected)
                            else
                                it
                        }
                        // Save enablement is computed from the view model's list, while select-all
                        // is computed from the newly toggled displayed list.
                        viewModel.setState(currentState.copy(
                            isSaveEnabled = viewModel.hasSelection(viewModel.vehicles),
                            isAllSelectChecked = viewModel.isAllSelected(vehicles),
                            vehicles = vehicles
                        )
                        )
                    }
                }
        }
        binding.tilSearch.editText?.addTextChangedListener(VehicleSearchWatcher(this))

        NavHostFragment.findNavController(this@VehicleFilterFragment).let { navController ->
            binding.mtbToolbar.setupWithNavController(navController)
        }
        // This runs after setupWithNavController, so this listener replaces the navigation click
        // handling that call installed.
        binding.mtbToolbar.setNavigationOnClickListener(
            FilterClickListener(0, this)
        )
        binding.mtbToolbar.setOnMenuItemClickListener(
            VehicleFilterMenuListener(this@VehicleFilterFragment)
        )
        binding.flSelectAll.setOnClickListener(
            FilterClickListener(1, this)
        )
    }

    override fun onViewDestroyed() {
    }

    override fun getLayoutId(): Int = R.layout.fragment_vehicle_filter

    /**
     * Groups the list, empty icon, empty label and progress bar so that render can switch between
     * the loading, empty and content views.
     */
    private val listControllerProperty: ViewBoundProperty<ListController> = viewBound {
        ListController(
            binding.rvVehicleFilteringList,
            binding.ivEmpty,
            binding.tvEmptyLabel,
            binding.pbLoading
        )
    }
    private val listController by listControllerProperty

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
