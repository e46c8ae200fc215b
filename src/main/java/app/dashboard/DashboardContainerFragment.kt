package app.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.databinding.BottomNavDashboardBinding
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.ui.dashboard.map.MapFragment
import eu.melnera.android.dispatcherapp.app.ui.drivers.DriverListFragment
import eu.melnera.android.dispatcherapp.app.ui.messages.conversations.ConversationsFragment
import eu.melnera.android.dispatcherapp.app.ui.notifications.NotificationListFragment
import eu.melnera.android.dispatcherapp.app.ui.vehiclelist.VehicleListFragment
import eu.melnera.android.dispatcherapp.app.ui.vehiclelist.VehicleListFragment.IOnVehicleSelectedListener
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The dashboard: a bottom navigation over the map, the vehicle list, the driver list, the
 * conversations and the notifications, with the unseen messages and notifications as badges. The
 * tabs' fragments are kept and shown or hidden, so each keeps its state while another is shown.
 */
class DashboardContainerFragment : Fragment(), IOnVehicleSelectedListener {

    private val viewModel: DashboardContainerViewModel by viewModel()
    private var binding: BottomNavDashboardBinding? = null
    /** The tab last shown: a view made again (back from a page the dashboard opened) shows it, not the argument's tab. */
    private var shownTab = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: BottomNavDashboardBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_dashboard_container, container, false)
        this.binding = binding
        binding.bottomNavigation.inflateMenu(R.menu.menu_dashboard_bottom_nav)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val navigation = binding!!.bottomNavigation
        navigation.setOnItemSelectedListener { item -> showTab(item.itemId); true }
        val selectedTab = shownTab.takeIf { it != 0 } ?: arguments?.let { DashboardContainerFragmentArgs.fromBundle(it).selectedTab }
            ?.takeIf { navigation.menu.findItem(it) != null } ?: R.id.mapFragment
        // The tabs are added once this view is laid out: a tab's fragment is hidden and shown only
        // after its own view exists. A reselected tab fires no listener, so it is shown here as well.
        view.post {
            // A tab left shown while this view was away (a page opened from the dashboard) is hidden
            // first, so that showing it again tells it so (the map switches its back handler on).
            if (isAdded) childFragmentManager.findFragmentByTag(selectedTab.toString())?.takeUnless { it.isHidden }
                ?.let { childFragmentManager.beginTransaction().hide(it).commitNow() }
            navigation.selectedItemId = selectedTab
            if (isAdded) showTab(selectedTab)
        }
        viewModel.unseenMessagesCount.observe(viewLifecycleOwner) { setBadge(R.id.conversationsFragment, it) }
        viewModel.unseenNotificationsCount.observe(viewLifecycleOwner) { setBadge(R.id.notificationsFragment, it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** A vehicle chosen in the vehicle list is shown selected on the map; an empty id drops it. */
    override fun onVehicleSelected(vehicleId: String) {
        val mapFragment = childFragmentManager.findFragmentByTag(R.id.mapFragment.toString())
        if (vehicleId.isEmpty()) {
            mapFragment?.arguments?.remove(MapFragment.EXTRA_SELECTED_VEHICLE_ID)
            return
        }
        if (mapFragment != null) {
            mapFragment.arguments = (mapFragment.arguments ?: Bundle()).apply {
                putString(MapFragment.EXTRA_SELECTED_VEHICLE_ID, vehicleId)
            }
            binding?.bottomNavigation?.selectedItemId = R.id.mapFragment
        } else {
            showTab(R.id.mapFragment, bundleOf(MapFragment.EXTRA_SELECTED_VEHICLE_ID to vehicleId))
            binding?.bottomNavigation?.selectedItemId = R.id.mapFragment
        }
    }

    private fun setBadge(itemId: Int, count: Int?) {
        val badge = binding?.bottomNavigation?.getOrCreateBadge(itemId) ?: return
        badge.number = count ?: 0
        badge.isVisible = (count ?: 0) > 0
    }

    /**
     * Shows the tab's fragment and hides the others. A new fragment is added, its view created, then
     * hidden and shown, so it gets onHiddenChanged(false) like a tab shown again.
     */
    private fun showTab(itemId: Int, arguments: Bundle? = null) {
        val manager = childFragmentManager
        val tag = itemId.toString()
        var fragment = manager.findFragmentByTag(tag)
        if (fragment == null) {
            fragment = createTab(itemId) ?: return
            fragment.arguments = arguments
            manager.beginTransaction().add(R.id.dashboard_container, fragment, tag).commitNow()
            manager.beginTransaction().hide(fragment).commitNow()
        }
        val transaction = manager.beginTransaction()
        manager.fragments.filter { it !== fragment && !it.isHidden }.forEach { transaction.hide(it) }
        if (fragment.isHidden) transaction.show(fragment)
        transaction.commitNow()
        shownTab = itemId
    }

    private fun createTab(itemId: Int): Fragment? = when (itemId) {
        R.id.mapFragment -> MapFragment()
        R.id.vehicleListFragment -> VehicleListFragment()
        R.id.driverListFragment -> DriverListFragment()
        R.id.conversationsFragment -> ConversationsFragment()
        R.id.notificationsFragment -> NotificationListFragment()
        else -> null
    }
}
