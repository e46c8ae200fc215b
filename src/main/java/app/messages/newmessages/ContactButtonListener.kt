/*
 * Handles taps on the new-message screen's contact button by navigating to the vehicle contact
 * selection screen. It passes the car ids currently held in the fragment's view model state under
 * KEY_SELECTED_CONTACT_IDS.
 */
package app.messages.newmessages

import android.util.Log
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.ui.messages.newmessages.NewMessageFragment

class ContactButtonListener(
    private val fragment: NewMessageFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        Log.d("ib", "Contact button clicked")
        // The ids are read at tap time, so any contact removed earlier is left out. Null
        // navigation options mean the action's own defaults apply.
        fragment.findNavController().navigate(
            R.id.action_newMessageFragment_to_vehicleContactSelectionFragment,
            bundleOf(
                "KEY_SELECTED_CONTACT_IDS" to fragment.viewModel.getSelectedCarIds()
            ),
            null
        )
    }
}
