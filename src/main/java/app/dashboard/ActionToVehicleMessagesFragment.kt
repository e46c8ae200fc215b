/*
 * Navigation directions from the dashboard to a vehicle's messages page: the action id picks the
 * destination, and the arguments bundle carries the plate and the car id.
 */
package app.dashboard

import android.os.Bundle
import eu.melnera.android.dispatcherapp.R
import androidx.navigation.NavDirections

data class ActionToVehicleMessagesFragment(val licensePlate: String, val carId: Int) : NavDirections {

    override val arguments: Bundle get() {
        @Suppress("UNCHECKED_CAST")
        val result = Bundle()
        // The receiving side must read these values back under the exact keys licensePlate and
        // carId.
        result.putString("licensePlate", this.licensePlate)
        result.putInt("carId", this.carId)
        return result
    }

    override val actionId: Int get() = R.id.action_dashboardContainerFragment_to_vehicleMessagesFragment

    /**
     * The text uses the full dashboard-to-messages action name rather than this class's name.
     */
    override fun toString(): String =
        "ActionDashboardContainerFragmentToVehicleMessagesFragment(licensePlate=$licensePlate, carId=$carId)"

}
