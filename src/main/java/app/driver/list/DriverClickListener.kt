/*
 * Click handler for one driver tile: it passes the DriverListItem it was built with to the
 * holder's click callback, which the adapter supplies.
 */
package app.driver.list

import android.view.View
import eu.melnera.android.dispatcherapp.app.ui.drivers.presentation.entities.DriverListItem

class DriverClickListener(
    private val holder: DriversAdapter.DriverViewHolder,
    private val driver: DriverListItem
) : View.OnClickListener {
    override fun onClick(v: View) = holder.onDriverClickListener.invoke(driver)
}
