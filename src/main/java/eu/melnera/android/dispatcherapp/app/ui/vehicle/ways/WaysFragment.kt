/*
 * Shows one car's ways and stations on a child map with a bottom sheet, plus a slider that picks
 * how far back to load. onViewCreated adds the map child at once, registers itself as the map's
 * refresh listener, and wires the slider and retry button to WaysViewModel.fetchWaysAndStations,
 * using the slider value as the interval index. render turns each LoadState into visibility of the
 * full progress/error container and the smaller reload bar. Map-state and report observers are
 * attached only in refresh, the listener callback.
 */
package eu.melnera.android.dispatcherapp.app.ui.vehicle.ways

import android.os.Bundle
import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.slider.Slider
import eu.melnera.android.dispatcherapp.R
import dashboard.map.state.MapState
import app.vehicle.map.listener.RefreshListener
import app.vehicle.map.listener.MapListener as WaysAndStationsCommonMap
import eu.melnera.android.dispatcherapp.app.ui.vehicle.ways.here.WaysAndStationsHereMapsFragment
import app.vehicle.map.event.WaysAndStationsFailedEvent
import eu.melnera.android.dispatcherapp.app.util.propertydelegate.dataBinding
import d.a.a.a.a.view.IndexedObserver
import app.ui.util.gone
import app.ui.util.visible
import app.databinding.DashboardBinding as FragmentWaysBinding
import app.ui.vehicle.report.LoadState
import app.ui.vehicle.report.MapSchemeMenuClickListener
import app.ui.vehicle.report.ReportBottomSheet
import app.ui.vehicle.report.WaysDataObserver
import org.koin.core.parameter.parametersOf
import app.contract.ViewEvent
import eu.melnera.architecture.fragment.BaseFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel
import timber.log.Timber

class WaysFragment : BaseFragment<LoadState, WaysViewModel>(), RefreshListener {

    /**
     * Read on first use from the arguments bundle and passed to the view model by createViewModel;
     * it throws only when the fragment has no arguments bundle at all.
     */
    private val carId: Int by lazy {
        arguments?.getInt("car_id_key")
            ?: throw IllegalStateException("No car id provided to this fragment.")
    }

    private var mapFragment: WaysAndStationsCommonMap? = null
    var bottomSheetController: ReportBottomSheet? = null

    override fun getLayoutId(): Int = R.layout.fragment_ways

    val binding by dataBinding(FragmentWaysBinding::bind)
    /** The map child, added in onViewCreated. */
    val map get() = mapFragment!!

    /**
     * Drops the controller, which was built over views of this binding, before the base class
     * tears the view down.
     */
    override fun onDestroyView() {
        bottomSheetController = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bottomSheetController = ReportBottomSheet(binding.bottomSheetWays, viewModel)

        val waysMapFragment = WaysAndStationsHereMapsFragment()

        childFragmentManager.beginTransaction()
            .add(R.id.map_container_ways, waysMapFragment, "ways_map_fragment")
            .commit()

        // Runs the add now rather than later, so findFragmentByTag below finds the child;
        // otherwise the lookup returns null and the cast throws.
        childFragmentManager.run {
            executePendingTransactions()
        }

        mapFragment = childFragmentManager.findFragmentByTag("ways_map_fragment")
                as WaysAndStationsCommonMap
        // refresh below is the callback this registration enables.
        mapFragment?.setRefreshListener(this)

        // Reload only once the user releases the slider
        binding.slider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {
            }

            override fun onStopTrackingTouch(slider: Slider) {
                // Loaded(true) keeps the main container hidden and shows only the reload bar until
                // the view model's success path sets Loaded(false). The slider value is the
                // interval index, for example 3 for 24 hours.
                viewModel.setState(LoadState.Loaded(true))
                viewModel.fetchWaysAndStations(slider.value.toInt())
            }
        })
        binding.btnRetry.setOnClickListener {
            // Idle shows the full spinner again and hides the error views before the same index is
            // fetched.
            viewModel.setState(LoadState.Idle)
            viewModel.fetchWaysAndStations(binding.slider.value.toInt())
        }
    }

    override fun render(viewState: LoadState) {
        when (viewState) {
            is LoadState.Loaded -> {
                binding.clWaysProgressContainer.gone()
                when (viewState.isReloading) {
                    true -> binding.pbReloading.visible()
                    false -> binding.pbReloading.gone()
                }
            }
            LoadState.Idle -> {
                binding.clWaysProgressContainer.visible()
                binding.pbLoading.visible()

                binding.tvEmptyLabel.gone()
                binding.ivEmpty.gone()
                binding.btnRetry.gone()
            }
            is LoadState.Error -> {
                // Both are resource ids, which the view model fills with the not-available string
                // and the vehicle-off drawable.
                binding.tvEmptyLabel.setText(viewState.label)
                binding.ivEmpty.setImageResource(viewState.icon)

                binding.clWaysProgressContainer.visible()
                binding.pbLoading.gone()

                binding.tvEmptyLabel.visible()
                binding.ivEmpty.visible()
                binding.btnRetry.visible()
            }
        }
    }

    override fun refresh() {
        binding.cardView.setOnClickListener(MapSchemeMenuClickListener(this))

        viewModel.mapStateObservable.observe(viewLifecycleOwner, IndexedObserver(::onMapStateChange))

        viewModel.waysAndStationsObservable.observe(viewLifecycleOwner, WaysDataObserver(this))
    }

    private fun onMapStateChange(index: Int, state: MapState) {
        Timber.d("onMapStateChange | index: $index state: $state")

        mapFragment?.apply {
            onSchemeChanged(state.scheme, state.isTrafficEnabled, state.isTruckInfoEnabled)
            // Only index 0 moves the camera, with false passed to both calls; later states change
            // just the scheme, traffic and truck layers, matching updateMapState clearing zoom and
            // center.
            if (index == 0) {
                state.center?.let { mapCenter -> onStationSelected(mapCenter, false) }
                state.zoom?.let { zoom -> onZoomChanged(zoom.toDouble(), false) }
            }
        }
    }

    override fun onViewDestroyed() {

    }

    override fun onViewEvent(event: ViewEvent) {
        when (event) {
            is WaysAndStationsFailedEvent -> context?.let { ctx ->
                MaterialAlertDialogBuilder(ctx)
                    .setMessage(event.message)
                    .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
                    .show()
            }
        }
    }

    override fun createViewModel(): WaysViewModel {
        // Koin builds the view model with carId as its first constructor argument.
        return getViewModel { parametersOf(carId) }
    }

    companion object
}

// The code's names for the fields of the ways binding
val FragmentWaysBinding.bottomSheetWays get() = viewModel
/**
 * menuAnchor is the same card that refresh gives the scheme-menu click listener.
 */
val FragmentWaysBinding.menuAnchor get() = cardView
private val FragmentWaysBinding.btnRetry get() = actionButton
private val FragmentWaysBinding.clWaysProgressContainer get() = rootLayout
private val FragmentWaysBinding.ivEmpty get() = iconImage
private val FragmentWaysBinding.pbLoading get() = progressBar
private val FragmentWaysBinding.pbReloading get() = secondaryProgressBar
private val FragmentWaysBinding.tvEmptyLabel get() = titleLabel
