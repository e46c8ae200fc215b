package eu.melnera.android.dispatcherapp.app.ui.notifications

import android.animation.LayoutTransition
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import eu.melnera.android.dispatcherapp.R
import app.ui.state.ContentState
import eu.melnera.android.dispatcherapp.app.ui.list.ListController
import eu.melnera.android.dispatcherapp.app.ui.vehiclelist.VehicleListFragment
import eu.melnera.android.dispatcherapp.app.util.dp
import eu.melnera.android.dispatcherapp.app.util.propertydelegate.dataBinding
import eu.melnera.android.dispatcherapp.app.util.propertydelegate.viewBound
import eu.melnera.android.dispatcherapp.databinding.FragmentListBinding
import eu.melnera.architecture.fragment.BaseFragment
import app.state.base.ViewModelState
import org.koin.androidx.viewmodel.ext.android.getViewModel

class NotificationListFragment : BaseFragment(),
    SearchView.OnQueryTextListener {

    private val binding by dataBinding(FragmentListBinding::bind)

    private val listController by viewBound {
        ListController(
            binding.rvList,
            binding.ivEmpty,
            binding.tvEmptyLabel,
            binding.pbLoading
        )
    }

    var searchView: SearchView? = null

    override fun getLayoutId() = R.layout.fragment_list

    override fun createViewModel() =
        getViewModel(NotificationListViewModel::class)

    override fun render(viewState: ViewModelState) {
        when (viewState) {
            ContentState.Idle -> listController.showLoading()
            is ContentState.EmptyState -> listController.showEmpty(viewState.icon, viewState.label)
            is ContentState.LoadedState<*> -> {
                listController.showContent()

                (binding.rvList.adapter as? NotificationsAdapter)
                    ?.submitList(viewState.data as List<NotificationListItem>)
            }
        }
    }

    /**
     * Expands the action view before setting the text, so the query shows in an open field.
     * Passing false means onQueryTextSubmit is not triggered, and clearFocus keeps the keyboard
     * closed.
     */
    fun restoreSearchQuery(menu: Menu, searchQuery: String) {
        menu.findItem(R.id.action_search).expandActionView()
        searchView?.setQuery(searchQuery, false)
        searchView?.apply {
            isIconified = false
            clearFocus()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are never called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_notification_list_operations, menu)
        val searchView = menu.findItem(R.id.action_search).actionView as SearchView
        this.searchView = searchView
        val containerView = searchView.findViewById<LinearLayout>(R.id.search_bar)
        containerView.layoutTransition = LayoutTransition()
        searchView.queryHint = getString(R.string.hint_search)
        searchView.setOnQueryTextListener(this)
        // The query lives in the view model, so after the menu is recreated, the search field is
        // refilled with it.
        val searchQuery = viewModel.query
        if (searchQuery.isNotEmpty()) {
            restoreSearchQuery(menu, searchQuery)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When shown again, marks notifications seen and reruns the stored query. When hidden, it
        // disposes the view model's current subscription.
        if (!hidden) {
            viewModel.updateNotificationsSeenState()
            viewModel.search(viewModel.query)
        } else {
            viewModel.disposable?.dispose()
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val searchQuery = viewModel.query
        // Reapplies the stored query every time the menu is prepared, so the field keeps showing
        // it.
        if (searchQuery.isNotEmpty()) {
            restoreSearchQuery(menu, searchQuery)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvList.setHasFixedSize(true)
        binding.rvList.addItemDecoration(VehicleListFragment.ItemSpacingDecoration(8.dp))
        binding.rvList.layoutManager = LinearLayoutManager(requireContext())
        // The bundle keys must match the argument names that the vehicle and driver destinations
        // read.
        binding.rvList.adapter = NotificationsAdapter(
            { vehicleId, vehicleName ->
                findNavController().navigate(
                    R.id.action_dashboardContainerFragment_to_vehicleFragment,
                    bundleOf("car_id" to vehicleId, "license_plate" to vehicleName)
                )
            },
            { driverId, driverName ->
                findNavController().navigate(
                    R.id.action_dashboardContainerFragment_to_driverFragment,
                    bundleOf("driver_id" to driverId, "name" to driverName)
                )
            }
        )
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // A null query is treated like an empty one, and both reset the search.
        if ((newText ?: "").isEmpty()) {
            viewModel.query = ""
            viewModel.search("")
        } else {
            // Not null here, because the empty branch catches null.
            viewModel.query = newText!!
            viewModel.search(newText)
        }
        return true
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        val imm = requireActivity()
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        var view = requireActivity().currentFocus
        // The keyboard is hidden only if some view has focus. Returning true stops SearchView's
        // default submit action.
        view?.let {
            imm.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
        searchView?.clearFocus()
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewDestroyed() {}
}
