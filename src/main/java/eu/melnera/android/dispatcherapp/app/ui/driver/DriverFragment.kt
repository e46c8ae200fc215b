/*
 * Shows one driver's detail pages as tabs over a view pager, using a DriverViewModel that Koin
 * builds from the navigation argument driverId. The pager adapter takes its page list from the
 * view model, and the alarms badge is placed on whichever tab the adapter reports for the alarms
 * page. onViewCreated sets up the toolbar, tabs and pager first, then observes the view model's
 * events and alarm count. An alarm navigation event switches to the alarms page, and count updates
 * drive the badge.
 */
package eu.melnera.android.dispatcherapp.app.ui.driver

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import app.contract.ViewEvent
import app.databinding.DriverTabsBindingBase
import app.ui.driver.pager.DriverFragmentArgs
import app.ui.driver.pager.DriverPagerAdapter
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.badge.BadgeDrawable
import eu.melnera.android.dispatcherapp.R
import d.a.a.a.a.alarm.AlarmNavigationEvent
import eu.melnera.android.dispatcherapp.app.util.propertydelegate.dataBinding
import eu.melnera.android.dispatcherapp.app.util.propertydelegate.viewBound
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Fragment to display a driver and its related information
 */
class DriverFragment : Fragment(R.layout.fragment_driver_container) {

    private val args: DriverFragmentArgs by navArgs()
    /**
     * Koin passes the navigation argument driverId into the view model's constructor.
     */
    private val viewModel: DriverViewModel by viewModel { parametersOf(args.driverId) }

    // View Binding
    private val binding: DriverTabsBindingBase by dataBinding(DriverTabsBindingBase::bind)

    /**
     * Adapter providing the driver's detail pages
     */
    private val pagerAdapter: DriverPagerAdapter by viewBound {
        DriverPagerAdapter(
            fm = childFragmentManager,
            context = requireContext(),
            driverId = args.driverId,
            pages = viewModel.pages
        )
    }

    /**
     * Badge on the alarms tab, or null if there is no alarms tab
     */
    private val alarmsBadge: BadgeDrawable? by viewBound {
        // The code treats -1 as meaning this session has no alarms page, so the badge stays null.
        val index = pagerAdapter.indexOf(DriverDetailsPage.ALARMS)
        if (index != -1) {
            // Add a badge at the page index on success
            binding.tabs.getTabAt(index)?.run {
                val color = ContextCompat.getColor(binding.tabs.context, R.color.colorMelneRa)
                orCreateBadge.apply {
                    backgroundColor = color
                    badgeTextColor = Color.WHITE
                    maxCharacterCount = 4
                    // The badge starts at zero; handleAlarmCount sets the real number and its
                    // visibility.
                    number = 0
                }
            }
        } else {
            null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.run {
            title = args.name
            setupWithNavController(NavHostFragment.findNavController(this@DriverFragment))
        }

        // A session with only the personal page hides the tab row, since pages holds just PERSONAL
        // and its count is 1.
        binding.tabs.visibility = if (viewModel.pages.count() > 1) View.VISIBLE else View.GONE

        binding.viewPager.run {
            // With at most three pages, a limit of 2 keeps every other page alive from any
            // position.
            offscreenPageLimit = 2
            adapter = pagerAdapter
        }

        // Tabs are built from the adapter set just above, and the alarms badge is looked up on
        // these tabs.
        binding.tabs.setupWithViewPager(binding.viewPager)

        viewModel.eventBus.observe(viewLifecycleOwner, Observer(::handleEvent))
        // This is registered after the tabs exist, so the first count can find its tab; both
        // observers stop with the view's lifecycle.
        viewModel.alarmCount.observe(viewLifecycleOwner, Observer(::handleAlarmCount))
    }

    /**
     * Switches to the alarms page on an alarm navigation event
     */
    private fun handleEvent(event: ViewEvent) {
        when (event) {
            is AlarmNavigationEvent -> {
                val alarmsPage = pagerAdapter.indexOf(DriverDetailsPage.ALARMS)
                binding.viewPager.setCurrentItem(alarmsPage, true)
            }
            else -> Unit
        }
    }

    /**
     * Shows the number of active alarms on the alarms badge, or hides it if there are none
     */
    private fun handleAlarmCount(count: Int) {
        alarmsBadge?.run {
            // A count of 3 shows "3" on the badge, while 0 hides the badge.
            if (count > 0) {
                number = count
                setVisible(true, true)
            } else {
                setVisible(false, true)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
