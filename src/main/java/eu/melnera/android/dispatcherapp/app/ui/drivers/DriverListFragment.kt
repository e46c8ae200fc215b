/*
 * Shows a searchable, sortable and filterable list of drivers, driven by state from a view model.
 * The view model emits DriverListState values, and render turns them into loading, empty or loaded
 * views through a ListController and a filter chip. User input goes back to the view model through
 * the search query, the chip's close icon, and the sort and filter dialogs. Driver updates start
 * when the fragment is shown and stop when it is hidden. The search query is held in the view
 * model, so both menu creation and menu preparation read it to reopen the search view with the
 * stored text.
 */
package eu.melnera.android.dispatcherapp.app.ui.drivers

import android.animation.LayoutTransition
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout

import androidx.appcompat.widget.SearchView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ChipListBindingBase
import app.driver.list.DriverListState
import app.driver.list.DriversAdapter

import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.ui.drivers.presentation.entities.FilterField
import eu.melnera.android.dispatcherapp.app.ui.drivers.presentation.filtering.FilterDialog
import eu.melnera.android.dispatcherapp.app.ui.drivers.presentation.sorting.SortDialog
import eu.melnera.android.dispatcherapp.app.ui.list.ListController
import eu.melnera.android.dispatcherapp.app.ui.vehiclelist.VehicleListFragment
import app.ui.util.dpToPixels
import eu.melnera.android.dispatcherapp.app.util.propertydelegate.dataBinding
import eu.melnera.android.dispatcherapp.app.util.propertydelegate.viewBound
import eu.melnera.architecture.fragment.BaseFragment

import org.koin.androidx.viewmodel.ext.android.getViewModel

class DriverListFragment : BaseFragment<DriverListState, DriverListViewModel>(), SearchView.OnQueryTextListener {
    private var searchView: SearchView? = null
    private val binding: ChipListBindingBase by dataBinding(ChipListBindingBase::bind)
    /**
     * Built from the binding's list, icon, empty label and loading indicator, so it can only be
     * used once the view exists.
     */
    private val listController: ListController by viewBound {
        ListController(binding.list,
            binding.icon,
            binding.emptyLabel,
            binding.loadingIndicator)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Shown fragments restart driver updates, while hidden ones dispose the subscription and
        // cancel the job, so a hidden list stops receiving data.
        if (!hidden) {
            (viewModel as DriverListViewModel).startDriverUpdates()
        } else {
            (viewModel as DriverListViewModel).apply {
                subscription?.dispose()
                driversJob?.cancel()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the fragment's options menu callbacks are not invoked.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_driver_list_operations, menu)
        searchView = menu.findItem(R.id.action_search).actionView as SearchView
        val searchBar = searchView?.findViewById<LinearLayout>(R.id.search_bar)
        // The layout transition animates the search bar's child views as the search view expands
        // or collapses.
        searchBar!!.layoutTransition = LayoutTransition()
        searchView?.run {
            setQueryHint(getString(R.string.hint_search))
            setOnQueryTextListener(this@DriverListFragment)
        }
        // The !! requires searchQuery to hold a value, and onQueryTextChange stores "" instead of
        // null to keep that true.
        val searchQuery: String = (viewModel as DriverListViewModel).searchQuery.value!!
        if (searchQuery.isNotEmpty()) restoreSearchQuery(menu, searchQuery)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_sort_by -> {
                SortDialog().show(childFragmentManager,
                    SortDialog::class.java.simpleName)
            }
            R.id.action_filter -> {
                FilterDialog().show(childFragmentManager,
                    FilterDialog::class.java.simpleName)
            }
        }
        // Returns true even for item ids that are not matched, so those are consumed without any
        // action.
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Filtering is only offered when the view model reports that its cache is enabled.
        if (!(viewModel as DriverListViewModel).cacheEnabled)
            menu.findItem(R.id.action_filter)?.isVisible = false

        val searchQuery: String = (viewModel as DriverListViewModel).searchQuery.value!!
        if (searchQuery.isNotEmpty()) restoreSearchQuery(menu, searchQuery)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            list.setHasFixedSize(true)
            list.addItemDecoration(VehicleListFragment.ItemSpacingDecoration(dpToPixels(8)))
            list.layoutManager = LinearLayoutManager(requireContext())
            // A tapped driver's id and name are passed as navigation arguments to the details
            // screen.
            list.adapter = DriversAdapter {
                // Opens the driver details screen for the tapped driver
                findNavController().navigate(R.id.action_dashboardContainerFragment_to_driverFragment,
                    Bundle().apply {
                        putInt("driver_id", it.data.id)
                        putString("name", it.data.name)
                    },
                    null)
            }
            // Setting NONE clears the filter, and updateFilterLabel then hides the chip on the
            // next render.
            chip.setOnCloseIconClickListener {
                (viewModel as DriverListViewModel).setFilterField(FilterField.NONE)
            }
        }
    }

    /**
     * Submitting only hides the keyboard and clears focus, because the query has already been
     * applied on each text change.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        val imm: InputMethodManager = requireActivity().getSystemService(
            Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view: View? = requireActivity().currentFocus
        if (view != null) {
            imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
        searchView?.clearFocus()
        return true
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        (viewModel as DriverListViewModel).searchQuery.value = newText ?: ""
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_driver_list
    }

    override fun onViewDestroyed() {

    }

    override fun createViewModel(): DriverListViewModel {
        return getViewModel(DriverListViewModel::class)
    }

    override fun render(viewState: DriverListState) {
        when (viewState) {
            is DriverListState.Loading -> listController.showLoading()
            is DriverListState.Empty -> {
                listController.showEmpty(viewState.icon, viewState.label)
                updateFilterLabel(viewState.filter)
            }
            is DriverListState.Loaded -> {
                listController.showContent()
                updateFilterLabel(viewState.filter)
                (binding.list.adapter as? DriversAdapter)?.apply {
                    drivers = viewState.data
                    notifyDataSetChanged()
                }
                // Scrolling to the top happens only on reloads the user started, so other updates
                // keep the current scroll position.
                if (viewState.isReloadFromUser) binding.list.scrollToPosition(0)
            }
        }
    }

    private fun updateFilterLabel(filter: FilterField) {
        // NONE shares the resting label but the chip is GONE, so that label is never seen. For
        // example, TACHO_INFO_DRIVING shows the driving label with the chip visible.
        val tempVisibility: Boolean = filter != FilterField.NONE
        val text = when (filter) {
            FilterField.NONE, FilterField.TACHO_INFO_RESTING -> R.string.narrow_dialog_label_resting
            FilterField.TACHO_INFO_AVAILABLE -> R.string.narrow_dialog_label_available
            FilterField.TACHO_INFO_WORKING -> R.string.narrow_dialog_label_working
            FilterField.TACHO_INFO_DRIVING -> R.string.narrow_dialog_label_driving
        }
        with(binding) {
            chip.setText(text)
            chip.visibility = if (tempVisibility) View.VISIBLE else View.GONE
        }
    }

    /**
     * setQuery with false restores the text without submitting it, and clearFocus stops the
     * keyboard from opening.
     */
    private fun restoreSearchQuery(menu: Menu, searchQuery: String) {
        with(menu) {
            findItem(R.id.action_search).expandActionView()
            searchView?.setQuery(searchQuery, false)
            searchView?.isIconified = false
            searchView?.clearFocus()
        }
    }
}
