package eu.melnera.android.dispatcherapp.app.ui.vehiclelist

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.ui.list.ListController
import eu.melnera.android.dispatcherapp.app.ui.login.AuthenticationViewModel
import eu.melnera.android.dispatcherapp.app.ui.vehiclelist.presentation.entity.VehicleListModel
import eu.melnera.android.dispatcherapp.app.util.propertydelegate.dataBinding
import app.ui.util.dpToPixels
import eu.melnera.android.dispatcherapp.app.util.propertydelegate.viewBound
import eu.melnera.android.dispatcherapp.app.widget.NarrowOptionsDialog
import eu.melnera.android.dispatcherapp.app.widget.SortingOptionsDialog
import app.databinding.VehicleListFilterBinding
import app.ui.vehiclelist.adapter.VehicleListAdapter
import app.ui.vehiclelist.adapter.VehicleListState
import eu.melnera.architecture.fragment.BaseFragment
import app.state.base.ViewModelState
import eu.melnera.architecture.viewmodel.BaseViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/* Screen showing the list of vehicles with searching, narrowing and sorting. */
class VehicleListFragment : BaseFragment<VehicleListState, VehicleListViewModel>(),
    SearchView.OnQueryTextListener {

    /** Callback for clicking on vehicles. */
    interface IOnVehicleSelectedListener {

        /**
         * Handle the event that a vehicle has been selected.
         *
         * @param vehicleId Selected vehicle ID.
         */
        fun onVehicleSelected(vehicleId: String)
    }

    /**
     * Content item spacing decorator.
     *
     * @constructor Creates a new decorator.
     *
     * @property spacing Property to indicate the spacing for the item decoration, in pixels.
     */
    class ItemSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

        /**
         * Evaluates the spacing for the given view.
         *
         * @param outRect Rectangle to store the offsets in.
         * @param view Child content view for the offset.
         * @param parent Parent recycler view.
         * @param state Current view state.
         */
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            // Only the first item gets top spacing; every item gets bottom spacing, so the gap
            // between neighbours is one spacing, not two. With 8 dp at density 2, the first item
            // has 16 px above it and each pair of items is 16 px apart.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = spacing
            }
            outRect.left = spacing
            outRect.right = spacing
            outRect.bottom = spacing
        }
    }

    /** Search filter query for vehicles. If empty, no filter is to be applied. */
    private var filterQuery: String? = null

    /** Search view by the search field. The field is displayed in an ActionBar view. */
    private var searchView: SearchView? = null

    /** View binding for inflating GUI elements. */
    private val bindingProperty = dataBinding(VehicleListFilterBinding::bind)

    /** View binding for inflating GUI elements. */
    private val binding: VehicleListFilterBinding by bindingProperty

    /** Helper for controlling the list of vehicles. */
    private val listControllerProperty =
        viewBound { ListController(binding.vehicleList, binding.emptyImage, binding.emptyLabel, binding.loadingBar) }

    /** Helper for controlling the list of vehicles. */
    private val listController: ListController by listControllerProperty

    /** Shared view model with the authentication information. */
    private val authViewModelLazy = sharedViewModel<AuthenticationViewModel>()

    /**
     * Handle manual query text change.
     *
     * @param newText Updated text in the search field.
     * @return True if the text was handled.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        val searchString = newText ?: ""
        // Requires createViewModel to return a VehicleListViewModel; the same holds wherever
        // viewModel is cast.
        val listViewModel = viewModel as VehicleListViewModel
        // Sent on every keystroke; a null text is sent as an empty string so the view model always
        // gets a non-null query.
        listViewModel.searchQuery.value = searchString
        // An empty query is stored as null, so nothing is saved or restored for it.
        filterQuery = when {
            newText.isNullOrEmpty() -> null
            else -> newText
        }

        return true
    }

    /**
     * Handle query submission in the search field.
     *
     * @param query Text entered in the search field.
     * @return True if the query was handled.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        when {
            query.isNullOrEmpty() -> {
                filterQuery = null
            }

            else -> {
                // Remember the query, hide the on-screen keyboard, and remove focus from the search field
                filterQuery = query

                val activity = requireActivity()
                val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                val currentFocus = activity.currentFocus
                if (currentFocus != null) {
                    inputMethodManager.hideSoftInputFromWindow(
                        currentFocus.windowToken,
                        InputMethodManager.HIDE_NOT_ALWAYS,
                    )
                }
                // Keeps focus from staying in the search field after the keyboard is hidden.
                searchView?.clearFocus()
            }
        }

        // Returning false lets the SearchView carry on with its default submit handling after the
        // keyboard is hidden.
        return false
    }

    /**
     * Provide a specific view model instance.
     *
     * @return The view model for the fragment.
     */
    override fun createViewModel(): VehicleListViewModel {
        // Scoped to this fragment through Koin, unlike the authentication view model, which is
        // shared with the activity.
        return getViewModel<VehicleListViewModel>()
    }

    /** Redraw the GUI for the view model updates. */
    override fun render(viewState: VehicleListState) {
        when (viewState) {

            VehicleListState.LoadingState -> {
                listController.showLoading()
            }

            is VehicleListState.Empty -> {
                listController.showEmpty(viewState.icon, viewState.label)
                // The chip is updated for empty results too, so a filter that hides every vehicle
                // can still be removed.
                updateFilterLabel(viewState.filter)
            }

            is VehicleListState.Loaded -> {
                updateFilterLabel(viewState.filter)
                listController.showContent()

                val vehicles = viewState.vehicles
                (binding.vehicleList.adapter as? VehicleListAdapter)?.submitList(vehicles)
            }
        }
    }

    /** Update the narrow-down label on the UI. */
    private fun updateFilterLabel(filter: NarrowFieldName) {
        // Mapping narrowFilter details for display
        val labelResId = when (filter) {
            // NONE needs a label to keep this when exhaustive, but the chip is hidden for NONE
            // below, so this text is never shown for it.
            NarrowFieldName.NONE,
            NarrowFieldName.TACHO_INFO_RESTING,
            -> R.string.narrow_dialog_label_resting

            NarrowFieldName.VEHICLE_MOTION_PARKED -> R.string.label_parked
            NarrowFieldName.VEHICLE_MOTION_MOVING -> R.string.label_moving
            NarrowFieldName.VEHICLE_MOTION_MOTIONLESS -> R.string.label_motionless
            NarrowFieldName.VEHICLE_MOTION_PRIVATE -> R.string.label_private
            NarrowFieldName.TACHO_INFO_AVAILABLE -> R.string.narrow_dialog_label_available
            NarrowFieldName.TACHO_INFO_WORKING -> R.string.narrow_dialog_label_working
            NarrowFieldName.TACHO_INFO_DRIVING -> R.string.narrow_dialog_label_driving
        }
        binding.filterChip.setText(labelResId)
        binding.filterChip.visibility = if (filter == NarrowFieldName.NONE) View.GONE else View.VISIBLE
    }

    /**
     * Initialize the screen components.
     *
     * @param savedInstanceState Current state data.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)

        if (savedInstanceState != null) {
            // Restored in onCreate because onCreateOptionsMenu, which runs later, reads it to
            // reopen the search field.
            filterQuery = savedInstanceState.getString(KEY_FILTER_QUERY)
        }
    }

    /**
     * Initialize the options menu (ActionBar).
     *
     * @param menu Current menu.
     * @param inflater Helper for loading XML layout.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Set up the search field
        inflater.inflate(R.menu.menu_vehicle_list_operations, menu)

        val searchMenuItem = menu.findItem(R.id.action_search)
        // The menu item must declare a SearchView as its action view, or this cast throws.
        searchView = searchMenuItem.actionView as SearchView

        val searchBar = searchView!!.findViewById<LinearLayout>(R.id.search_bar)
        // Animates the search bar's child views as they appear and disappear when the field opens
        // and closes.
        searchBar.layoutTransition = LayoutTransition()

        searchView!!.queryHint = getString(R.string.hint_search)
        searchView!!.setOnQueryTextListener(this)
        filterQuery?.let { query ->
            if (query.isNotEmpty()) {
                // Deferred with post so the menu item exists before it is expanded. It restores
                // the saved query without submitting it, opens the field, and drops focus so the
                // keyboard does not pop up. It reads filterQuery when it runs, not when it is
                // posted.
                searchView?.post {
                    menu.findItem(R.id.action_search).expandActionView()
                    searchView?.setQuery(filterQuery, false)
                    searchView?.setIconified(false)
                    searchView?.clearFocus()
                }
            }
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Notification that the visibility of the controls have changed.
     *
     * @param hidden True if the view is hidden, false if it is now visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        when (hidden) {
            // Updates run only while this fragment is shown. This is called for show and hide
            // transactions, not when the fragment is first added.
            false -> (viewModel as VehicleListViewModel).startVehicleUpdates()
            true -> (viewModel as VehicleListViewModel).stopVehicleUpdates()
        }
    }

    /**
     * Handle actions triggered from the ActionBar menu.
     *
     * @param item Selected menu item.
     * @return True if the menu click was handled here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_narrow -> NarrowOptionsDialog().show(
                childFragmentManager,
                NarrowOptionsDialog::class.java.simpleName,
            )

            R.id.action_sort_by -> SortingOptionsDialog().show(
                childFragmentManager,
                SortingOptionsDialog::class.java.simpleName,
            )
        }

        return true
    }

    /**
     * Allow modules to save their current state.
     *
     * @param outState Container for instance state data.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // A null query is stored as null, and getString then returns null on restore.
        outState.putString(KEY_FILTER_QUERY, filterQuery)

        super.onSaveInstanceState(outState)
    }

    /**
     * Initialize any GUI components needed immediately after inflating this view.
     *
     * @param view View that has been inflated.
     * @param savedInstanceState Current state data.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Clear the vehicle selection in the parent on authentication state changes, unless unauthenticated
        authViewModelLazy.value.authenticationState.observe(
            viewLifecycleOwner,
            object : Observer<AuthenticationViewModel.AuthenticationState> {
                override fun onChanged(state: AuthenticationViewModel.AuthenticationState) {
                    if (state !is AuthenticationViewModel.AuthenticationState.Unauthenticated &&
                        parentFragment is IOnVehicleSelectedListener
                    ) {
                        (parentFragment as IOnVehicleSelectedListener).onVehicleSelected(
                            vehicleId = "",
                        )
                    }
                }
            },
        )

        binding.vehicleList.apply {
            val linearLayoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.VERTICAL,
                false,
            )
            layoutManager = linearLayoutManager

            // The decoration works in pixels, so 8 dp is converted first.
            addItemDecoration(ItemSpacingDecoration(dpToPixels(8)))

            adapter = VehicleListAdapter(::onVehicleClicked).apply {
                registerAdapterDataObserver(
                    object : RecyclerView.AdapterDataObserver() {

                        // Moves come from reordering, such as a new sort. Without this, the layout
                        // manager keeps the moved anchor item in view and the list can stay
                        // scrolled part-way down.
                        override fun onItemRangeMoved(
                            fromPosition: Int,
                            toPosition: Int,
                            itemCount: Int,
                        ) {
                            binding.vehicleList.scrollToPosition(0)
                        }
                    },
                )
            }

            (itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        }

        binding.filterChip.setOnCloseIconClickListener {
            val listViewModel = viewModel as VehicleListViewModel
            // The chip is hidden once a state with NONE is rendered.
            listViewModel.setNarrowBy(NarrowFieldName.NONE)
        }

        super.onViewCreated(view, savedInstanceState)
    }

    /** Nothing to release when the view is destroyed. */
    override fun onViewDestroyed() {
    }

    /**
     * Obtain the layout ID for this fragment.
     *
     * @return Layout ID of this fragment.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_vehicle_list
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Handle the event that a vehicle has been selected.
     *
     * @param vehicleListModel Selected item from the list.
     */
    private fun onVehicleClicked(vehicleListModel: VehicleListModel) {
        // Hide the on-screen keyboard if open
        val activity = requireActivity()
        // The keyboard is hidden before the parent is told, so it does not stay open over the next
        // screen.
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val currentFocus = activity.currentFocus
        if (currentFocus != null) {
            inputMethodManager.hideSoftInputFromWindow(currentFocus.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }

        // Notify the parent fragment if it listens for vehicle selection
        if (parentFragment is IOnVehicleSelectedListener) {
            (parentFragment as IOnVehicleSelectedListener).onVehicleSelected(vehicleId = vehicleListModel.data.id.toString())
        }
    }

    companion object {

        // Controlling keys
        /** Key for the filter query state. */
        private const val KEY_FILTER_QUERY = "KEY_FILTER_QUERY"
    }
}
