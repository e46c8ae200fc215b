package app.dashboard

import android.os.Bundle
import eu.melnera.android.dispatcherapp.R
import androidx.navigation.NavDirections

data class ActionToPeldaTixFragment(val licensePlate: String, val carId: Int) : NavDirections {

    override fun getArguments(): Bundle {
        @Suppress("UNCHECKED_CAST")
        val result = Bundle()
        // The receiving side must read these values back under the exact keys licensePlate and
        // carId.
        result.putString("licensePlate", this.licensePlate)
        result.putInt("carId", this.carId)
        return result
    }

    override fun getActionId(): Int = R.id.action_dashboardContainerFragment_to_peldaTixFragment

    override fun toString(): String =
        "ActionDashboardContainerFragmentToPeldaTixFragment(licensePlate=$licensePlate, carId=$carId)"

}
