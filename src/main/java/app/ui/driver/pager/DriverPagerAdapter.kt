/*
 * Supplies driver detail tabs to a fragment pager. The pages list fixes how many tabs there are
 * and their order. Each position maps to a page enum, which picks a localized title and a new
 * fragment holding the driver id.
 */
package app.ui.driver.pager

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import app.ui.adapter.BaseFragmentPagerAdapter
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.ui.driver.DriverDetailsPage
import eu.melnera.android.dispatcherapp.app.ui.driver.alarms.DriverAlarmsFragment
import eu.melnera.android.dispatcherapp.app.ui.driver.quaverel.QuaveRelFragment
import eu.melnera.android.dispatcherapp.app.ui.driver.personal.PersonalFragment

import androidx.core.os.bundleOf

class DriverPagerAdapter(
    fm: FragmentManager,
    val context: Context,
    val driverId: Int,
    val pages: List<DriverDetailsPage>
) : BaseFragmentPagerAdapter(fm) {
    override fun getCount(): Int = pages.size

    override fun getPageTitle(position: Int): CharSequence = when (pages[position]) {
        DriverDetailsPage.PERSONAL -> context.getString(R.string.driver_tab_personal)
        DriverDetailsPage.ALARMS -> context.getString(R.string.vehicle_tab_alarms)
        DriverDetailsPage.DRIVING_TIMES -> context.getString(R.string.driver_tab_driving_times)
    }

    /**
     * Each call builds a new fragment. The alarms tab gets the id under driver_id_key, while the
     * other two tabs use driver_id.
     */
    override fun getItem(position: Int): Fragment = when (pages[position]) {
        DriverDetailsPage.PERSONAL -> PersonalFragment().apply {
            arguments = bundleOf("driver_id" to driverId)
        }
        DriverDetailsPage.ALARMS -> DriverAlarmsFragment().apply {
            arguments = bundleOf("driver_id_key" to driverId)
        }
        DriverDetailsPage.DRIVING_TIMES -> QuaveRelFragment().apply {
            arguments = bundleOf("driver_id" to driverId)
        }
    }

    /**
     * Identity comparison is enough for enum constants. Returns -1 when the page is absent, for
     * example DRIVING_TIMES in a two-page list.
     */
    fun indexOf(page: DriverDetailsPage): Int = pages.indexOfFirst { page === it }
}
