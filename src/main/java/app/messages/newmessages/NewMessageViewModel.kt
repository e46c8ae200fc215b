/*
 * Holds the new-message screen's state, which is the list of selected vehicle contacts, and
 * exposes the car ids of those contacts.
 */
package app.messages.newmessages

import eu.melnera.android.dispatcherapp.app.ui.messages.contactselection.presentation.entity.VehicleContactSelectionData
import eu.melnera.architecture.viewmodel.BaseViewModel

class NewMessageViewModel : BaseViewModel<NewMessageViewState>(
    NewMessageViewState()
) {
    var selectedContacts = mutableListOf<VehicleContactSelectionData>()

    init {
        // The property initializer runs before this block, so the state starts from the
        // still-empty list.
        setState(currentState.copy(selectedContacts = this.selectedContacts))
    }

    fun getSelectedCarIds(): List<Int> {
        // Reads the state, not selectedContacts, so removals made through setState are reflected.
        // For example, contacts with car ids 3 and 7 give [3, 7].
        return currentState.selectedContacts.map(VehicleContactSelectionData::carId)
    }
}
