/*
 * Shows a toolbar titled with the licence plate above a tabbed view pager whose pages come from
 * the view model's page list. The car id from the navigation arguments is passed to both the view
 * model and the pager adapter. View-model events can switch the pager to the alarms page, and the
 * alarm count drives a badge on that tab, which exists only when the alarms page is present.
 */
package eu.melnera.android.dispatcherapp.app.ui.vehicle

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.badge.BadgeDrawable
import eu.melnera.android.dispatcherapp.R
import d.a.a.a.a.alarm.AlarmNavigationEvent
import eu.melnera.android.dispatcherapp.app.util.propertydelegate.dataBinding
import app.ui.util.CommonUtils
import eu.melnera.android.dispatcherapp.app.util.propertydelegate.viewBound
import app.databinding.TabsBinding
import app.ui.vehicle.VehicleFragmentArgs
import app.ui.vehicle.VehiclePagerAdapter
import app.contract.ViewEvent
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class VehicleFragment : Fragment(R.layout.fragment_vehicle_container) {
    /**
     * Throws IllegalStateException on first use if the fragment was created without arguments.
     */
    private val navArgs by NavArgsLazy(VehicleFragmentArgs::class) { arguments ?: throw IllegalStateException("Fragment $this has null arguments") }

    private val viewModel: VehicleViewModel by viewModel { parametersOf(navArgs.carId) }

    private val binding by dataBinding(TabsBinding::bind)

    /**
     * Built from the same page list that decides whether the tab strip is shown.
     */
    private val pagerAdapter by viewBound {
        VehiclePagerAdapter(
            childFragmentManager,
            requireContext(),
            navArgs.carId,
            viewModel.pages
        )
    }

    private val alarmsBadge by viewBound<BadgeDrawable?> {
        // indexOfPage gives -1 when there is no alarms page, which makes the badge null; otherwise
        // the badge starts at 0 with white text, capped at four characters.
        VehicleDetailsPage.ALARMS.let(pagerAdapter::indexOfPage).takeIf {
            it != -1
        }?.let {
            with(binding.tabLayout) {
                getTabAt(it)?.let { alarmsTab ->
                    val badgeColor = CommonUtils.getColor(context, R.color.colorMelneRa)
                    alarmsTab.orCreateBadge.also { badge ->
                        badge.setBackgroundColor(badgeColor)
                        badge.setBadgeTextColor(Color.WHITE)
                        badge.setMaxCharacterCount(4)
                        badge.setNumber(0)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {

            toolbar.title = navArgs.licensePlate
            toolbar.setupWithNavController(findNavController())

            // With only the VEHICLE page, the tab strip is hidden.
            tabLayout.let { tabLayout ->
                tabLayout.visibility = if (viewModel.pages.size > 1) View.VISIBLE else View.GONE
            }

            viewPager.let { viewPager ->
                viewPager.offscreenPageLimit = 2
                viewPager.adapter = pagerAdapter
            }
            // Tabs are created from the adapter here, so alarmsBadge cannot find its tab before
            // this line runs.
            tabLayout.setupWithViewPager(viewPager)
        }
        viewModel._eventBusObservable.observe(viewLifecycleOwner, ::handleEvent)
        // alarmCount starts at 0, so the first call hides the badge.
        viewModel.alarmCount.observe(viewLifecycleOwner, ::handleAlarmCount)
    }

    private fun handleEvent(event: ViewEvent?) = when(event) {
        is AlarmNavigationEvent -> {
            VehicleDetailsPage.ALARMS.let(pagerAdapter::indexOfPage).let {
                binding.viewPager.setCurrentItem(it, true)
            }
        }
        else -> Unit
    }

    private fun handleAlarmCount(count: Int) {
        alarmsBadge?.let {
            // For example, a count of 3 shows 3 on the badge, while 0 or a negative count hides
            // it.
            if (count > 0) {
                it.setNumber(count)
                it.setVisible(true, true)
            } else it.setVisible(false, true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
