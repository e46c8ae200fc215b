/*
 * Shows the dashboard map: it embeds a child map fragment, observes the MapViewModel's LiveData
 * states and turns each change into calls on the map, three bottom sheets and a FAB menu. State
 * flows from the view model through observers that are registered once the map reports it is
 * ready. User input from the options menu, the search view and back presses flows back into the
 * view model. The binding, the sheet controllers and the FAB menu exist only between view creation
 * and onDestroyView, and every observer uses viewLifecycleOwner, so it ends with the view. Vehicle
 * updates are subscribed when the map is ready or the fragment is shown, and disposed when it is
 * hidden or its view is destroyed.
 */
package eu.melnera.android.dispatcherapp.app.ui.dashboard.map

import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import eu.melnera.android.dispatcherapp.R
import app.dashboard.ActionToNewMessageFragment
import app.dashboard.ActionToVehicleMessagesFragment
import app.common.android.ui.util.showToast
import app.dashboard.map.BackButtonDialogListener
import app.dashboard.map.MapEventListener
import app.dashboard.map.NoOpDialogClickListener
import app.dashboard.map.SchemeMenuClickListener
import app.map.here.model.Callback
import app.map.here.model.MapView2 as CommonMap
import app.map.here.model.MapMarkerItem
import app.map.here.model.MapPoi
import app.map.here.model.NumberedMarker
import app.map.vehicle.fab.VehicleFabMenu
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.here.HereMapsFragment
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.here.exceptions.SearchQueryNotFoundException
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.here.exceptions.UnexpectedErrorException
import d.a.a.a.a.a.b.a.mapper.model.ErrorResult
import d.a.a.a.a.a.b.a.mapper.model.PlateData
import d.a.a.a.a.a.b.a.mapper.model.VehicleMarker
import app.ui.dashboard.map.sheet.LocationSheetController
import app.ui.dashboard.map.sheet.SimpleSheetController
import app.ui.dashboard.map.sheet.VehicleSheetController
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.states.SelectedVehicleState.Selection.Action as LoadingFormEntered
import dashboard.map.state.PoiListState
import dashboard.map.state.SearchSelectionState.EmptySearchSelection
import dashboard.map.state.SearchSelectionState.Selection as SearchSelection
import dashboard.map.state.PoiSelectionState.EmptyPoiSelection
import dashboard.map.state.PoiSelectionState.Selection as PoiSelection
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.states.SelectedVehicleState.NoSelection
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.states.SelectedVehicleState.Selection
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.states.SelectedVehicleState.Selection.VehiclePosition.Value as MarkerPosition
import eu.melnera.android.dispatcherapp.app.ui.messages.contactselection.presentation.entity.VehicleContactSelectionData
import d.a.a.a.a.view.IndexedObserver
import app.databinding.BaseFabMenuBinding as FragmentMapBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Acts as the map's ready callback (onCompleted), the back-button callback and the search view's
 * query listener, so all of these route into this one fragment.
 */
class MapFragment :
    Fragment(),
    Callback,
    BackButtonCallback,
    SearchView.OnQueryTextListener {

    /**
     * Overridden member that returns this fragment itself.
     */
    override val fragment get() = this

    /**
     * Set in onCreateView and cleared in onDestroyView; null outside the view lifecycle.
     */
    private var binding: FragmentMapBinding? = null
    /**
     * Throws IllegalStateException with the message below when read before onCreateView or after
     * onDestroyView, so use it only while a view exists.
     */
    val requireBinding: FragmentMapBinding
        get() = checkNotNull(binding) { "Trying to access the binding outside of the view lifecycle." }

    /**
     * Koin resolves this lazily and scopes it to the fragment, not the view, so its states survive
     * view recreation and are replayed to the new observers.
     */
    val viewModel: MapViewModel by viewModel()

    /**
     * Assigned in onViewCreated; onStop and the map-state observer check isInitialized, but the
     * other callers assume it is already set.
     */
    lateinit var map: CommonMap
    /**
     * Assigned in onViewCreated; onHiddenChanged reads it, so that method relies on onViewCreated
     * having run first.
     */
    private lateinit var onBackPressCallback: OnBackPressedCallback
    /**
     * The sheet controllers and the FAB menu are nullable so onDestroyView can drop them; after
     * that, callers reach them only through ?.
     */
    private var vehicleBottomSheet: VehicleSheetController? = null
    private var poiBottomSheet: SimpleSheetController? = null
    private var locationBottomSheet: LocationSheetController? = null
    private var fabMenu: VehicleFabMenu? = null
    /**
     * Assigned each time the options menu is created; used to read or restore the search text.
     */
    private var searchView: SearchView? = null

    /**
     * onCreate
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu, onPrepareOptionsMenu and onOptionsItemSelected would
        // not be called for this fragment.
        setHasOptionsMenu(true)
    }

    /**
     * onCreateView
     */

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the framework attaches the returned root itself.
        val binding: FragmentMapBinding = FragmentMapBinding.inflate(inflater, container, false)
        this.binding = binding
        return requireBinding.root
    }

    /**
     * onDestroyView
     */

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view-bound helpers so nothing here keeps views alive after the view is
        // gone.
        vehicleBottomSheet = null
        poiBottomSheet = null
        locationBottomSheet = null
        fabMenu = null
        binding = null
        // A new view gets a new map, which subscribes again and so reads the settings anew.
        viewModel.disposeVehicleSubscription()
    }

    /**
     * Runs only on show/hide transactions. Showing resubscribes, rebinds any current vehicle
     * selection, enables back handling and consumes a pending vehicle id. Hiding reverses the
     * subscription and back handling.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            viewModel.subscribeForVehicleUpdates()
            // Only a Selection is rebound; NoSelection leaves the sheet and the FAB menu as they
            // are.
            viewModel.selectedVehicleState.value
                ?.let { it as? Selection }
                ?.let {
                    vehicleBottomSheet?.bindVehicle(it.vehicle, it.bottomSheetState)
                    fabMenu?.bindVehicle(it.vehicle, it.bottomSheetState)
                }
            onBackPressCallback.isEnabled = true
            // Example: the argument "42" requests details for 42 and is then removed, so a later
            // show does not request it again. "" or "abc" gives null, so nothing is requested and
            // the argument stays.
            arguments?.let { arguments ->
                arguments.getString(EXTRA_SELECTED_VEHICLE_ID)?.ifEmpty { null }?.toIntOrNull()?.let { selectedVehicle ->
                    viewModel.requestVehicleDetails(selectedVehicle)
                    arguments.remove(EXTRA_SELECTED_VEHICLE_ID)
                }
            }
        } else {
            // While hidden, back presses go to other dispatcher callbacks instead of this one.
            onBackPressCallback.isEnabled = false
            viewModel.disposeVehicleSubscription()
        }
    }

    /*
     * onViewCreated
     */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All four helpers share this view model, so their actions and the observers below work on
        // the same state.
        vehicleBottomSheet = VehicleSheetController(requireBinding.vehicleBinding, viewModel)
        poiBottomSheet = SimpleSheetController(requireBinding.poiBinding, viewModel)
        locationBottomSheet = LocationSheetController(
            requireBinding.locationBinding,
            viewModel
        )
        fabMenu = VehicleFabMenu(requireBinding.fabMenuBinding, viewModel)

        // Bound to viewLifecycleOwner, so it is removed with the view. It starts disabled and is
        // enabled only in onHiddenChanged(false).
        onBackPressCallback = requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, false) {
            if (!isHidden) {
                with(viewModel) {
                    // Despite their names, each flag is true when the matching state currently
                    // holds a selection, meaning its sheet is open.
                    val isClosedVehicleSheet = selectedVehicleState.value is Selection
                    val isClosedPoiBottomSheet = locationSearchState.value is PoiSelection
                    val isClosedSearchBottomSheet = searchResultState.value is SearchSelection
                    // Any open selection makes the press clear all three states at once. Example:
                    // with only a search result shown, the first press clears everything and the
                    // second one shows the exit dialog.
                    if (isClosedVehicleSheet || isClosedPoiBottomSheet || isClosedSearchBottomSheet) {
                        clearSelectedVehicle()
                        clearLocationState()
                        clearSearchResult()
                    } else {
                        val dialog = MaterialAlertDialogBuilder(requireContext())
                        // exit prompt text of the dialog
                        dialog.setMessage(resources.getString(R.string.alert_exit))
                        // Only the positive button gets a real listener; the negative one
                        // dismisses the dialog through a listener that does nothing.
                        dialog.setPositiveButton(resources.getString(R.string.yes), BackButtonDialogListener(this@MapFragment))
                        dialog.setNegativeButton(resources.getString(R.string.no), NoOpDialogClickListener)
                        dialog.create().show()
                    }
                }
            }
        }

        // The child manager nests the map fragment's lifecycle inside this fragment. The tag given
        // here must match the lookup below.
        val fragmentManager = childFragmentManager
        fragmentManager.beginTransaction()
                .replace(R.id.map_container,
                    HereMapsFragment(),
                    "map_fragment"
                )
                .commit()
        // run the pending transaction now so the map fragment can be looked up below
        fragmentManager.executePendingTransactions()
        // The cast requires HereMapsFragment to implement CommonMap; otherwise it throws
        // ClassCastException.
        map = fragmentManager.findFragmentByTag("map_fragment") as CommonMap
        // Registers this fragment as the map's ready callback; the observers are wired there.
        map.setReadyCallback(this)
        map.setMapListener(MapEventListener(this))
    }

    /*
     * Map Lifecycle
     */

    override fun onStop() {
        // Saves the current zoom and center into the view model, which outlives the view, but only
        // once the map property has been assigned.
        super.onStop()
        Timber.d("On stop")
        if (::map.isInitialized) {
            with(viewModel) {
                updateMapState(zoom = map.zoom, center = map.getCenter())
            }
        }
    }

    /**
     * Returns without doing anything if the view is already gone. Otherwise it starts vehicle
     * updates and registers every state observer against the current view lifecycle.
     */
    override fun onCompleted() {
        if (binding != null) {
            viewModel.subscribeForVehicleUpdates()
            requireBinding.cardView.setOnClickListener(SchemeMenuClickListener(this))
            // Values other than PlateData and ErrorResult are ignored, and so are exception types
            // not listed below.
            viewModel.messageClickState.observe(viewLifecycleOwner, Observer {
                when (it) {
                    is PlateData -> {
                        // An enabled plate opens that vehicle's messages. A disabled one opens a
                        // new message with that vehicle preselected, passing count as carId in
                        // both cases.
                        val actionToMessageFragment = if (it.enabled) {
                            ActionToVehicleMessagesFragment(
                                licensePlate = it.licensePlate,
                                carId = it.count
                            )
                        } else {
                            val contacts = VehicleContactSelectionData(
                                carId = it.count,
                                vehicleIdentificationText = it.licensePlate,
                                isSelected = true
                            )
                            ActionToNewMessageFragment(contacts)
                        }
                        findNavController().navigate(actionToMessageFragment)
                    }
                    is ErrorResult -> {
                        when (val exception = it.exception) {
                            is SearchQueryNotFoundException -> {
                                // Example: a missing query "x" shows the string resource, then a
                                // space, then "x".
                                requireContext().showToast(resources.getString(R.string.toast_no_place_for_coordinate) +
                                        " " + exception.query, Toast.LENGTH_LONG)
                            }
                            is UnexpectedErrorException -> {
                                requireContext().showToast(exception.error, Toast.LENGTH_LONG)
                            }
                        }
                    }
                }
            })
            // Scheme, traffic and truck settings are applied on every emission; center and zoom
            // only when index is 0.
            viewModel.mapState.observe(viewLifecycleOwner, IndexedObserver { index, state ->
                Timber.d("onMapStateChange | index: $index state: $state")
                if (::map.isInitialized) {
                    map.setMapScheme(state.scheme, state.isTrafficEnabled, state.isTruckInfoEnabled)
                    if (index == 0) {
                        state.center?.also { map.centerOn(it, false) }
                        // The stored zoom is converted to Double, and both moves are made with
                        // false as the animation flag.
                        state.zoom?.also { map.setZoom(it.toDouble(), false) }
                    }
                }
            })
            viewModel.vehicleListState.observe(viewLifecycleOwner, IndexedObserver { index, states ->
                Timber.d("onVehiclesStateChange | vehicles: ${states.updatedVehicles}")
                map.setTrafficVisible(states.showClusters)
                if (index == 0) {
                    // At index 0 an empty previous list is passed, so every updated vehicle counts
                    // as new.
                    displayMarkers(emptyList(), states.updatedVehicles)
                } else {
                    displayMarkers(states.previousVehicles, states.updatedVehicles)
                }
                // Objects are cleared on the first vehicle update only when no selected-vehicle
                // argument is pending. The argument is removed once it has been consumed in
                // onHiddenChanged.
                if (states.isFirstVehicleUpdate && arguments?.getString(EXTRA_SELECTED_VEHICLE_ID) == null) {
                    map.clearMapObjects()
                }
            })
            viewModel.selectedVehicleState.observe(viewLifecycleOwner, Observer { selectionState ->
                when (selectionState) {
                    is NoSelection -> {
                        // Clearing the selection also clears routes, hides the selection, hides
                        // the vehicle sheet and collapses the FAB menu.
                        map.clearRoutes()
                        map.hideSelection()
                        vehicleBottomSheet?.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
                        fabMenu?.collapse()
                    }
                    is Selection -> {
                        // A marker is built only when the position is a MarkerPosition whose
                        // marker has an icon; otherwise vehicleMarker is null and only the routes
                        // are cleared.
                        val vehiclePosition = (selectionState.vehiclePosition as? MarkerPosition)?.vehicleMarker
                        val vehicleMarker = vehiclePosition?.icon?.let {
                            NumberedMarker(
                                vehiclePosition.carID,
                                it,
                                vehiclePosition.coordinate,
                                vehiclePosition.vehicleIdentificationText
                            )
                        }

                        if (vehicleMarker != null) {
                            map.addMarker2(vehicleMarker)
                            map.removeMarker2(vehicleMarker)

                            // FOLLOW centers with animation and FOLLOW_ZOOM calls animateTo; any
                            // other action leaves the camera alone.
                            when (selectionState.selectionAction) {
                                LoadingFormEntered.FOLLOW -> map.centerOn(vehicleMarker.coordinate, true)
                                LoadingFormEntered.FOLLOW_ZOOM -> map.animateTo(vehicleMarker.coordinate, true)
                            }
                        } else {
                            map.clearRoutes()
                        }

                        // Routes are drawn from the selection's segments in both branches, even
                        // right after clearRoutes.
                        with(selectionState.vehiclePositions) {
                            map.drawRoutes(
                                activeSegment,
                                closedSegments,
                                historicSegments
                            )
                        }

                        // The sheet and the FAB menu are rebound on every Selection emission, so
                        // bottomSheetState changes reach them too.
                        vehicleBottomSheet?.bindVehicle(
                            selectionState.vehicle,
                            selectionState.bottomSheetState
                        )
                        fabMenu?.bindVehicle(selectionState.vehicle, selectionState.bottomSheetState)
                    }
                }
            })
            viewModel.poiListState.observe(viewLifecycleOwner, IndexedObserver { index, state ->
                Timber.d("onPoisStateChanged | pois: ${state.updatedPois}")
                // Invalidating the menu makes it be rebuilt, so the POI item's check mark follows
                // the current isOn value.
                activity?.invalidateOptionsMenu()
                if (index == 0) {
                    // As with vehicles, index 0 treats every POI as new.
                    displayPois(emptyList(), state.updatedPois)
                } else {
                    displayPois(state.previousPois, state.updatedPois)
                }
            })
            viewModel.locationSearchState.observe(viewLifecycleOwner, Observer { poiSelected ->
                when (poiSelected) {
                    is EmptyPoiSelection -> {
                        map.clearSelection()
                        poiBottomSheet?.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
                    }
                    is PoiSelection -> {
                        // The sheet's content is updated on every selection, but its state is only
                        // set when it is not already collapsed.
                        map.selectPoi(poiSelected.mapPoi)
                        poiBottomSheet?.let { sheet ->
                            sheet.binding.setMessage(poiSelected.poi)
                            val behavior = sheet.bottomSheetBehavior
                            // bring the sheet into its collapsed state unless it already is there
                            if (behavior.state != BottomSheetBehavior.STATE_COLLAPSED) {
                                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                            }
                        }
                    }
                }
            })
            viewModel.searchResultState.observe(viewLifecycleOwner, Observer { searchSelected ->
                when (searchSelected) {
                    is EmptySearchSelection -> {
                        // Invalidating the menu rebuilds it without a stored query, so the search
                        // field is no longer restored.
                        activity?.invalidateOptionsMenu()
                        map.refresh()
                        locationBottomSheet?.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
                    }
                    is SearchSelection -> {
                        // The menu is invalidated only when the search field's text differs from
                        // the stored query. Example: onQueryTextChange stores "" when the field is
                        // cleared, so the texts match and no rebuild happens.
                        if (searchView?.query?.toString() != searchSelected.searchQuery) {
                            activity?.invalidateOptionsMenu()
                        }
                        // A selection without a location changes only the menu; the map and the
                        // location sheet stay as they are.
                        searchSelected.location?.let {
                            val pin = MapMarkerItem(-1, it.coordinate)
                            map.showMarkerInfo(pin)
                            map.animateTo(pin.coordinate, true)
                            locationBottomSheet?.let { sheet ->
                                sheet.binding.setItem(it)
                                val behavior = sheet.bottomSheetBehavior
                                // bring the sheet into its collapsed state unless it already is there
                                if (behavior.state != BottomSheetBehavior.STATE_COLLAPSED) {
                                    behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    @SuppressLint("InflateParams")
    private fun displayMarkers(previousMarkers: List<VehicleMarker>, newMarkers: List<VehicleMarker>) {
        // An empty new list skips the comparison entirely and calls map.release.
        if (newMarkers.isEmpty()) {
            map.release()
            return
        }
        // Markers are grouped by carID. Example: previous {1, 2} and new {2', 3}, where 2' differs
        // from 2, give options1=[1], options2=[3] and options3=[2']. An unchanged 2 would fall in
        // no group.
        val newBlock1 = newMarkers
            .map { item -> item.carID }.toSet()
        val previousBlock1 = previousMarkers
            .map { it.carID }.toSet()
        val options1 = previousMarkers
            .asSequence()
            .filter { !newBlock1.contains(it.carID) }
            .mapNotNull { it.toMarkerOptions() }.toList()
        val options2 = newMarkers
            .asSequence()
            .filter { !previousBlock1.contains(it.carID) }
            .mapNotNull { it.toMarkerOptions() }.toList()
        // contains uses equals, so a marker lands here only when its carID existed before and its
        // data differs from every previous marker.
        val options3 = newMarkers
            .asSequence()
            .filter { previousBlock1.contains(it.carID) && !previousMarkers.contains(it) }
            .mapNotNull { it.toMarkerOptions() }.toList()
        map.showNumberedMarkers(options1)
        map.showMarkers(options2)
        map.removeMarkers2(options3)
    }

    private fun displayPois(
        previousPois: List<MapPoi>,
        newPois: List<MapPoi>
    ) {
        // An empty new list calls map.reset and skips the comparison.
        if (newPois.isEmpty()) {
            map.reset()
            return
        }
        // Same grouping as displayMarkers, keyed by getId(): POIs that are only previous, only
        // new, or new with the same id but different contents. No entries are dropped here.
        val newBlock2 = newPois
            .map { it.getId() }
            .toSet()
        val previousBlock2 = previousPois
            .map { it.getId() }
            .toSet()
        val markers1 = previousPois
            .filter { !newBlock2.contains(it.getId()) }
        val markers2 = newPois
            .filter { !previousBlock2.contains(it.getId()) }
        val markers3 = newPois
            .filter { previousBlock2.contains(it.getId()) && !previousPois.contains(it) }

        map.setPois(markers1)
        map.addPois(markers2)
        map.showPois(markers3)
    }

    /*
     * Action menu search
     * */

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_map_operations, menu)
        val searchItem = menu.findItem(R.id.map_action_search)
        // The cast requires the menu item's action view to be a SearchView.
        searchView = (searchItem.actionView as SearchView)
        // The transition is set only if the search bar view is found.
        searchView?.findViewById<LinearLayout>(R.id.search_bar)?.layoutTransition = LayoutTransition()
        searchView?.queryHint = getString(R.string.hint_search)
        searchView?.setOnQueryTextListener(this)

        (viewModel.searchResultState.value as? SearchSelection)?.let {
            // A blank stored query, as set by onQueryTextChange after clearing, is not restored.
            if (it.searchQuery.isNotBlank()) {
                restoreSearchQuery(menu, it.searchQuery)
            }
        }

        super.onCreateOptionsMenu(menu, inflater)

        // reflect the poi visibility in the menu
        val showPois = viewModel.poiListState.value?.isOn ?: false
        // With no POI state yet, the item shows unchecked.
        menu.findItem(R.id.map_action_poi).isChecked = showPois
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.map_action_poi -> {
                with(viewModel) {
                    poiListState.value?.let { state ->
                        if (state.isOn) {
                            // Turning POIs off disposes the subscription, replaces the state with
                            // a fresh PoiListState(false) and clears any POI selection.
                            disposePoiSubscription()
                            poiListState.value = PoiListState(false)
                            clearLocationState()
                        } else {
                            poiListState.value?.let {
                                // Turning them on keeps the other fields and sets the state before
                                // subscribing. With a null state nothing changes, but the item
                                // still counts as handled.
                                poiListState.value = it.copy(isOn = true)
                                subscribeForPoiUpdates()
                            }
                        }
                    }
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Clearing the field keeps the found location but stores an empty query, so the menu no
        // longer restores any text.
        if (newText.isNullOrEmpty()) {
            with(viewModel) {
                searchResultState.value
                    ?.let { it as? SearchSelection }
                    ?.let { searchResultState.value = SearchSelection("", it.location) }
            }
        }
        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        if (query.isNullOrEmpty()) {
            viewModel.clearSearchResult()
        } else {
            // Searches around the current map center, so the map must already be assigned.
            viewModel.searchLocation(query, map.getCenter())
        }
        val view = requireActivity()
        val inputMethodManager = view.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden through the focused view's window token; with nothing focused
        // this step is skipped.
        if (view.currentFocus != null) {
            inputMethodManager.hideSoftInputFromWindow(view.currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
        searchView?.clearFocus()
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Runs before each menu display and restores the same query that onCreateOptionsMenu
        // restores.
        super.onPrepareOptionsMenu(menu)
        (viewModel.searchResultState.value as? SearchSelection)?.let {
            if (it.searchQuery.isNotBlank()) {
                restoreSearchQuery(menu, it.searchQuery)
            }
        }
    }

    private fun restoreSearchQuery(menu: Menu, searchQuery: String) {
        // Expands the item first so the search view is shown. setQuery uses false so it does not
        // trigger onQueryTextSubmit, and clearFocus keeps the keyboard closed.
        menu.findItem(R.id.map_action_search).expandActionView()
        searchView?.setQuery(searchQuery, false)
        searchView?.setIconified(false)
        searchView?.clearFocus()
    }

    companion object {
        /**
         * Argument key whose value must be a string holding an integer vehicle id; it is read in
         * onHiddenChanged and in the vehicle list observer.
         */
        const val EXTRA_SELECTED_VEHICLE_ID = "EXTRA_SELECTED_VEHICLE_ID"
    }
}
