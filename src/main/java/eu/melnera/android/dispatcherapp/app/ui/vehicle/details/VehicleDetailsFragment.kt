/*
 * Shows one vehicle's details as a list of display items, with filter chips that switch sensor
 * categories on and off. The car id from the arguments is passed to the Koin-built view model.
 * render copies the chip states and the displayed data from each view state into the views. Chip
 * toggles go back to the view model. List taps either post an alarm event on the parent fragment's
 * VehicleViewModel or navigate to the driver screen. The binding exists only between onCreateView
 * and onDestroyView.
 */
package eu.melnera.android.dispatcherapp.app.ui.vehicle.details

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.chip.Chip
import app.ui.util.gone
import app.ui.util.showToastResource
import eu.melnera.android.dispatcherapp.R
import d.a.a.a.a.alarm.AlarmNavigationEvent
import d.a.a.a.a.session.SessionHolder
import eu.melnera.android.dispatcherapp.app.ui.vehicle.VehicleViewModel
import app.sensor.model.AcknowledgeFailedEvent
import app.sensor.model.DisplayItem
import app.vehicle.details.adapter.VehicleDetailsAdapter
import app.vehicle.details.adapter.VehicleDetailsViewModel
import app.vehicle.details.adapter.VehicleDetailsViewState
import app.databinding.ChipGroupBindingBase
import eu.melnera.architecture.fragment.BaseFragment
import app.contract.ViewEvent
import app.state.base.ViewModelState
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf

class VehicleDetailsFragment : BaseFragment<VehicleDetailsViewState, VehicleDetailsViewModel>() {

    private var _binding: ChipGroupBindingBase? = null

    /**
     * Read lazily on first use in createViewModel. getInt yields 0 for a missing key, so the
     * exception is thrown only when there is no arguments bundle at all.
     */
    private val carId: Int by lazy {
        arguments?.getInt("car_id_key") ?: throw IllegalStateException("No car id provided to this fragment.")
    }

    /**
     * Obtained from the parent fragment's scope, so both fragments use the same VehicleViewModel
     * instance.
     */
    private val parentViewModel: VehicleViewModel by sharedViewModel(from = { requireParentFragment() })

    override fun onViewEvent(event: ViewEvent) {
        when (event) {
            is AcknowledgeFailedEvent -> {
                // Shows the string resource carried by the event; other event types are ignored.
                requireContext().showToastResource(event.res)
            }
        }
    }

    override fun getLayoutId(): Int = 0

    override fun createViewModel(): VehicleDetailsViewModel = getViewModel { parametersOf(carId) }

    /**
     * The chips map to state flags as follows: fourth is standard data, third is digital, first is
     * analog and second is CAN. The as? cast skips the list update if the adapter is not a
     * VehicleDetailsAdapter.
     */
    override fun render(viewState: VehicleDetailsViewState) {
        binding.chipFourth.isChecked = viewState.isVehicleStandardDataEnabled
        binding.chipThird.isChecked = viewState.isDigitalSensorsEnabled
        binding.chipFirst.isChecked = viewState.isAnalogSensorsEnabled
        binding.chipSecond.isChecked = viewState.isCanSensorsEnabled

        (binding.list.adapter as? VehicleDetailsAdapter)?.submitList(viewState.displayedData)
    }

    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    private val binding: ChipGroupBindingBase
        get() = _binding ?: throw IllegalStateException("Trying to access the binding outside of the view lifecycle.")

    @SuppressLint("MissingSuperCall")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ChipGroupBindingBase.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared before the binding is released.
        binding.chipGroup.setOnCheckedChangeListener(null)
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        fun setUpFilterChip(chip: Chip) {
            // The view model receives the chip's view id, so it tells the filters apart by id.
            chip.setOnCheckedChangeListener { buttonView, isChecked ->
                (viewModel as VehicleDetailsViewModel).onSensorVisibilityChanged(buttonView.id, isChecked)
            }
        }

        super.onViewCreated(view, savedInstanceState)

        // The sensor filters are only offered when the session allows sensor parameters.
        if (SessionHolder.session?.hasSensorParameter() ?: false) {
            binding.chipGroup.children.forEach {
                // Only Chip children get a listener; any other views in the group are left alone.
                if (it is Chip) {
                    setUpFilterChip(it)
                }
            }
        } else {
            binding.chipGroup.gone()
        }

        binding.list.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = VehicleDetailsAdapter(::navigateToAlarmsPage, ::navigateToDriverPage)
        }
    }

    private fun navigateToAlarmsPage(sensor: DisplayItem.SensorItem) {
        // Posts the sensor's key and name on the parent's event bus rather than navigating here.
        parentViewModel._eventBusObservable.setValue(AlarmNavigationEvent(sensor.key, sensor.name))
    }

    private fun navigateToDriverPage(driver: DisplayItem.DriverData) {
        val id = R.id.action_vehicleFragment_to_driverFragment
        // Passes the driver's id and text as arguments under the keys driver_id and name.
        findNavController().navigate(id, bundleOf("driver_id" to driver.id, "name" to driver.text))
    }

    companion object {
        const val DEFAULT_ID = 0
    }

}
