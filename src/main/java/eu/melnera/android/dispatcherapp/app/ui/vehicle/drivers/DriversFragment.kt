/*
 * Shows a car's drivers either as a profile list or as a driving-times list, switching by the
 * active page in each DriverViewState. The car id, start chip and driver-card flag are read from
 * the fragment arguments, and the car id is passed as a Koin parameter to the DriversViewModel.
 * The binding exists only between onCreateView and onDestroyView. onViewCreated attaches both
 * adapters and the chip listener before it may pre-select a chip. A CardRemovedEvent drops the
 * authentication and sends the activity back to login.
 */
package eu.melnera.android.dispatcherapp.app.ui.vehicle.drivers

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import shared.core.mobile.dispatcher.databinding.DriversProfileBinding

import shared.core.mobile.dispatcher.feature.screens.vehicle.drivers.DriverAdapter
import shared.core.mobile.dispatcher.feature.screens.vehicle.drivers.DriverTimesAdapter
import shared.core.mobile.dispatcher.feature.screens.vehicle.drivers.DriverToggleListener
import shared.core.mobile.dispatcher.feature.screens.vehicle.drivers.DriverViewState
import dispatch.client.android.app.main.ui.vehicle.drivers.presentation.model.CardRemovedEvent

import app.contract.ViewEvent
import shared.core.arch.states.ViewState

import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.ui.login.AuthenticationViewModel
import eu.melnera.architecture.fragment.BaseFragment
import eu.melnera.architecture.viewmodel.BaseViewModel

import unnamed.DriverCardCallback

import common.ktx.ui.view.extensions.hide
import common.ktx.ui.view.extensions.returnToLogin
import common.ktx.ui.view.extensions.show

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.parameter.parametersOf

/**
 * Main UI page for showing personal data of all drivers inside of a given [Car].
 *
 * Depending on a variable of the assigned [DriversViewModel] and the availability of at least one SmartCard the
 * information of a [Driver] is either shown by a simple user profile, or its *eControl data* (= driving times).
 *
 */
class DriversFragment : BaseFragment() {

    private var binding: DriversProfileBinding? = null
    /**
     * Bundle.getInt returns 0 for a missing key, so this throws only when the fragment has no
     * arguments at all. It is first read by createViewModel.
     */
    private val carId: Int by lazy {
        arguments?.getInt("car_id_key")
            ?: throw IllegalStateException("No car id provided to this fragment.")
    }

    /**
     * This is also 0 when the key is missing, so INDEX_DEFAULT applies only when there are no
     * arguments. Any value above 0 allows onViewCreated to pre-select the driving-times chip.
     */
    private val defaultStartChip: Int by lazy {
        arguments?.getInt("default_start_chip") ?: INDEX_DEFAULT
    }

    /**
     * False when the arguments or the key are absent.
     */
    private val hasAtLeastOneDriverCard: Boolean by lazy {
        arguments?.getBoolean("has_at_least_one_driver_card") == true
    }

    /**
     * Both adapters are fragment fields, so they outlive the binding and are reattached to the new
     * RecyclerViews in onViewCreated.
     */
    private val driverAdapter by lazy {
        DriverAdapter(DriverCardCallback(0, this), DriverCardCallback(1, this), DriverCardCallback(2, this))
    }

    private val authenticationViewModel by sharedViewModel<AuthenticationViewModel>()

    private val driverTimesAdapter = DriverTimesAdapter()

    override fun onEvent(event: ViewEvent) {
        // All other events are ignored.
        if (event is CardRemovedEvent) {
            authenticationViewModel.dropAuthentication()

            activity?.returnToLogin()
        }
    }

    override fun createViewModel(): BaseViewModel =
        getViewModel<DriversViewModel> { parametersOf(carId) }

    override fun onViewStateChanged(viewState: ViewState) {
        // Any other ViewState type throws ClassCastException here.
        viewState as DriverViewState

        // Both branches submit both lists, so the hidden list is already up to date when the chip
        // switches the page.
        when (viewState.activePage) {
            DriverDetailsActivePage.PERSONAL_DATA -> {
                showDriversList()
                driverAdapter.submitList(viewState.drivers)
                driverTimesAdapter.submitList(viewState.driverTimes)
            }
            DriverDetailsActivePage.DRIVING_TIMES -> {
                showDriverTimes(viewState)
                driverAdapter.submitList(viewState.drivers)
                driverTimesAdapter.submitList(viewState.driverTimes)
            }
        }
    }

    /**
     * binding is non-null only from onCreateView until onDestroyView.
     */
    private fun requireBinding(): DriversProfileBinding =
        binding ?: throw IllegalStateException("Trying to access the binding outside of the view lifecycle.")

    private fun showDriverTimes(viewState: DriverViewState?) {
        requireBinding().rvDrivers.hide()

        // Everything is hidden first, so exactly one of the list, the empty text or the spinner
        // stays visible.
        requireBinding().rvDriverTimes.hide()
        requireBinding().tvDriverTimesEmpty.hide()
        requireBinding().pbDriverTimesLoading.hide()

        // With a driver card and times not yet loaded, the spinner shows. Without a card there is
        // no waiting, so a null state or an empty times list shows the empty text.
        if ((viewState != null && viewState.driverTimesLoaded) || !hasAtLeastOneDriverCard) {
            if (viewState?.driverTimes.isNullOrEmpty())
                requireBinding().tvDriverTimesEmpty.show()
            else
                requireBinding().rvDriverTimes.show()
        } else {
            requireBinding().pbDriverTimesLoading.show()
        }
    }

    private fun showDriversList() {
        requireBinding().rvDrivers.show()

        requireBinding().rvDriverTimes.hide()
        requireBinding().tvDriverTimesEmpty.hide()
        requireBinding().pbDriverTimesLoading.hide()
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        binding = DriversProfileBinding.inflate(inflater, container, false).apply {
            // Data binding expressions then follow the view's lifecycle rather than the
            // fragment's.
            setLifecycleOwner(viewLifecycleOwner)
            setViewModel(this@DriversFragment.getViewModel<DriversViewModel>())
        }

        return requireBinding().root
    }

    override fun onDestroyView() {
        // The binding is cleared before super so the fragment, which can outlive its view, holds
        // no views. Any later requireBinding call throws.
        binding = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireBinding().apply {
            rvDrivers.layoutManager = LinearLayoutManager(requireContext())
            rvDrivers.adapter = driverAdapter

            rvDriverTimes.layoutManager = LinearLayoutManager(requireContext())
            rvDriverTimes.adapter = driverTimesAdapter

            // The listener is registered before the pre-selection below, so the check() call
            // reaches it.
            chipGroup.setOnCheckedChangeListener(DriverToggleListener(this@DriversFragment))
        }

        // All three conditions must hold. For example, defaultStartChip 1 with eControl disabled
        // leaves the default chip checked.
        if (defaultStartChip > 0 && (viewModel as DriversViewModel).isEControlEnabled() && hasAtLeastOneDriverCard) {
            requireBinding().chipGroup.check(R.id.cQuaveRel)
        }

        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Views are set up in onViewCreated, and the layout comes from the binding rather than a
     * resource id.
     */
    override fun initViews() {}

    override fun layoutId(): Int = 0

    companion object {

        private const val INDEX_DEFAULT = 0
    }

}
