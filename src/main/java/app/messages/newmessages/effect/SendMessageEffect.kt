/*
 * Effect that bundles a message text with its target vehicle contacts. Both default to empty, so
 * it can be built with no arguments.
 */
package app.messages.newmessages.effect

import app.contract.AppContract
import eu.melnera.android.dispatcherapp.app.ui.messages.contactselection.presentation.entity.VehicleContactSelectionData

class SendMessageEffect(
    val message: String = "",
    val selectedVehicleContacts: List<VehicleContactSelectionData> = emptyList()
) : AppContract
