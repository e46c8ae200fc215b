/*
 * Navigates from the given fragment's navigation graph along the dashboard-to-new-message action
 * when the view is clicked, looking up the NavController again on every click.
 */
package app.conversations.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.ui.messages.contactselection.presentation.entity.VehicleContactSelectionData
import java.io.Serializable

class NewMessageClickListener(val fragment: Fragment) :
  View.OnClickListener {

  override fun onClick(v: View?) {
    val navController: NavController = NavHostFragment.findNavController(fragment)
    // Opens the new message screen without a preselected vehicle contact
    val args = with(Bundle()) {
      // The check runs on the class, not on a value, so the key is stored as null either way.
      // Parcelable is tested first and wins if both apply, and a type with neither fails with an
      // exception at click time.
      if (Parcelable::class.java.isAssignableFrom(VehicleContactSelectionData::class.java)) {
        putParcelable("vehicleContact", null)
      } else if (Serializable::class.java.isAssignableFrom(VehicleContactSelectionData::class.java)) {
        putSerializable("vehicleContact", null)
      } else {
        throw UnsupportedOperationException(VehicleContactSelectionData::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum."
        )
      }
      // The with block returns the filled Bundle itself, so args holds it.
      this
    }
    navController.navigate(R.id.action_dashboardContainerFragment_to_newMessageFragment, args)
  }
}
