/*
 * Immutable state of the new-message screen. It starts with no selected contacts and is replaced
 * through copy rather than changed in place.
 */
package app.messages.newmessages

import app.state.base.ViewModelState
import eu.melnera.android.dispatcherapp.app.ui.messages.contactselection.presentation.entity.VehicleContactSelectionData

data class NewMessageViewState(
    val selectedContacts: List<VehicleContactSelectionData> = emptyList()
) : ViewModelState
