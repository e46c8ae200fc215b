/*
 * Shows a searchable list of notifications whose state comes from NotificationsViewModel. render
 * switches a ListController between loading, empty and content, and hands loaded items to a
 * NotificationsAdapter. The search text lives in viewModel.query, so whenever the options menu is
 * created or prepared with a non-empty query, the search view is expanded again and its text
 * restored. Each keystroke reloads notifications. Showing the fragment again marks notifications
 * seen and reloads with the stored query, while hiding it disposes viewModel.disposable. The
 * adapter's two callbacks navigate to a vehicle or driver screen.
 */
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
import app.ui.util.dpToPixels
import eu.melnera.android.dispatcherapp.app.util.propertydelegate.dataBinding
import eu.melnera.android.dispatcherapp.app.util.propertydelegate.viewBound
import app.databinding.VehicleListBinding
import app.notifications.model.NotificationItem
import d.a.a.a.a.a.notifications.NotificationsAdapter
import d.a.a.a.a.a.notifications.NotificationsViewModel
import eu.melnera.architecture.fragment.BaseFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel

class NotificationListFragment : BaseFragment<ContentState<NotificationItem>, NotificationsViewModel>(),
    SearchView.OnQueryTextListener {

    /**
     * The list, empty image, empty label and progress bar all come from this vehicle-list binding
     * class.
     */
    private val binding by dataBinding(VehicleListBinding::bind)

    /**
     * Built from views in the binding, so it can only be used once the view exists.
     */
    private val listController by viewBound {
        ListController(
            binding.vehicleList,
            binding.emptyImage,
            binding.emptyLabel,
            binding.loadingBar
        )
    }

    /**
     * Assigned in onCreateOptionsMenu and null before that, which is why every use goes through a
     * safe call.
     */
    var searchView: SearchView? = null

    override fun getLayoutId() = R.layout.fragment_list

    override fun createViewModel() =
        getViewModel(NotificationsViewModel::class)

    /**
     * Loaded data is submitted only when the adapter is a NotificationsAdapter, which
     * onViewCreated installs. Otherwise the list is shown but left unchanged.
     */
    override fun render(viewState: ContentState<NotificationItem>) {
        when (viewState) {
            ContentState.Idle -> listController.showLoading()
            is ContentState.Empty -> listController.showEmpty(viewState.icon, viewState.label)
            is ContentState.Loaded -> {
                listController.showContent()

                (binding.vehicleList.adapter as? NotificationsAdapter)
                    ?.submitList(viewState.data)
            }
        }
    }

    /**
     * Expands the action item first so the SearchView is open, then sets the text without
     * submitting it (false). Clearing focus keeps the keyboard from appearing.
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
        // Without this call, onCreateOptionsMenu and onPrepareOptionsMenu are not invoked for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_notification_list_operations, menu)
        val searchView = menu.findItem(R.id.action_search).actionView as SearchView
        this.searchView = searchView
        val containerView = searchView.findViewById<LinearLayout>(R.id.search_bar)
        // Animates the search bar's children as they change on expand and collapse.
        containerView.layoutTransition = LayoutTransition()
        searchView.queryHint = getString(R.string.hint_search)
        searchView.setOnQueryTextListener(this)
        val searchQuery = viewModel.query
        // An empty stored query leaves the search action collapsed.
        if (searchQuery.isNotEmpty()) {
            restoreSearchQuery(menu, searchQuery)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            viewModel.updateNotificationsSeenState()
            viewModel.loadNotifications(viewModel.query)
        } else {
            // Stops any running load while the fragment is hidden. Nothing happens when no
            // disposable is held.
            viewModel.disposable?.dispose()
        }
    }

    /**
     * Runs each time the menu is about to be shown, so the stored query is applied again.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val searchQuery = viewModel.query
        if (searchQuery.isNotEmpty()) {
            restoreSearchQuery(menu, searchQuery)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.vehicleList.setHasFixedSize(true)
        // Adds 8 dp of spacing between items, reusing the vehicle list's decoration.
        binding.vehicleList.addItemDecoration(VehicleListFragment.ItemSpacingDecoration(dpToPixels(8)))
        binding.vehicleList.layoutManager = LinearLayoutManager(requireContext())
        // The vehicle callback passes its id and name as "car_id" and "license_plate". The driver
        // callback passes them as "driver_id" and "name".
        binding.vehicleList.adapter = NotificationsAdapter(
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
        // Null and "" are both treated as a cleared search: the query is reset and a full load
        // runs. Otherwise the text is stored and loaded, so typing "ab" triggers one load for "a"
        // and then one for "ab".
        if ((newText ?: "").isEmpty()) {
            viewModel.query = ""
            viewModel.loadNotifications("")
        } else {
            viewModel.query = newText!!
            viewModel.loadNotifications(newText)
        }
        return true
    }

    /**
     * Submitting does not reload, because onQueryTextChange already has. It only hides the
     * keyboard of the focused view and clears focus, and returning true marks the event handled.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        val imm = requireActivity()
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        var view = requireActivity().currentFocus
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
