package app.dashboard

import android.os.Bundle
import android.os.Parcelable
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.ui.messages.contactselection.presentation.entity.VehicleContactSelectionData
import java.io.Serializable
import androidx.navigation.NavDirections

data class ActionToNewMessageFragment(val vehicleContact: VehicleContactSelectionData?) : NavDirections {

    override fun getArguments(): Bundle {
        @Suppress("UNCHECKED_CAST")
        val result = Bundle()
        // The contact is stored as Parcelable when its class supports that, otherwise as
        // Serializable. A null contact is stored as null under the same key.
        if (Parcelable::class.java.isAssignableFrom(VehicleContactSelectionData::class.java)) {
            result.putParcelable("vehicleContact", vehicleContact as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(VehicleContactSelectionData::class.java)) {
            result.putSerializable("vehicleContact", vehicleContact as Serializable?)
        } else {
            // Reached only if the class implements neither interface, and then every call fails.
            throw UnsupportedOperationException(VehicleContactSelectionData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override fun getActionId(): Int = R.id.action_dashboardContainerFragment_to_newMessageFragment

    override fun toString(): String =
        "ActionDashboardContainerFragmentToNewMessageFragment(vehicleContact=$vehicleContact)"

}
