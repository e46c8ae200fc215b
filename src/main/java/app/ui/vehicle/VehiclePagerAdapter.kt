/*
 * Supplies a view pager with one tab per entry of the given page list, in list order. Each tab is
 * named from a string resource and gets a freshly built fragment that receives the vehicle id as
 * an argument. The list decides how many tabs exist and where each one sits, so callers use
 * indexOfPage to find the position of a page kind.
 */
package app.ui.vehicle

import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ui.adapter.BaseFragmentPagerAdapter
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.ui.vehicle.VehicleDetailsPage
import eu.melnera.android.dispatcherapp.app.ui.vehicle.alarms.VehicleAlarmsFragment
import eu.melnera.android.dispatcherapp.app.ui.vehicle.details.VehicleDetailsFragment
import eu.melnera.android.dispatcherapp.app.ui.vehicle.ways.WaysFragment

class VehiclePagerAdapter(
    fragmentManager: FragmentManager,
    val context: Context,
    val vehicleId: Int,
    pagerItems: List<VehicleDetailsPage>) : BaseFragmentPagerAdapter(fragmentManager) {

    val pages = pagerItems




    /**
     * The tab count follows the list passed in, so a repeated page kind gives a repeated tab.
     */
    override fun getCount(): Int {
        return pages.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        val pageTitle: String

        when (pages[position]) {
            VehicleDetailsPage.VEHICLE -> pageTitle = context.getString(R.string.vehicle_tab_vehicle_details)
            VehicleDetailsPage.ALARMS -> pageTitle = context.getString(R.string.vehicle_tab_alarms)
            VehicleDetailsPage.WAYS -> pageTitle = context.getString(R.string.vehicle_tab_ways)
        }

        return pageTitle
    }

    override fun getItem(position: Int): Fragment {
        val fragment: Fragment

        when (pages[position]) {
            VehicleDetailsPage.VEHICLE -> {
                fragment = VehicleDetailsFragment()
                fragment.arguments = bundleOf("car_id_key" to vehicleId)
            }
            VehicleDetailsPage.ALARMS -> {
                fragment = VehicleAlarmsFragment()
                // The alarms fragment gets the id under vehicle_id_key, while the other two
                // fragments read car_id_key.
                fragment.arguments = bundleOf("vehicle_id_key" to vehicleId)
            }
            VehicleDetailsPage.WAYS -> {
                fragment = WaysFragment()
                fragment.arguments = bundleOf("car_id_key" to vehicleId)
            }
        }

        return fragment
    }

    /**
     * Returns -1 when the page kind is not in the list.
     */
    fun indexOfPage(page: VehicleDetailsPage): Int {
        return pages.indexOf(page)
    }
}
