/*
 * Effect that carries the vehicle contacts chosen on the selection screen. The list defaults to
 * empty when no contacts are given.
 */
package app.messages.newmessages.effect

import app.contract.AppContract
import eu.melnera.android.dispatcherapp.app.ui.messages.contactselection.presentation.entity.VehicleContactSelectionData

class ContactsSelectedEffect(
    val selectedVehicleContacts: List<VehicleContactSelectionData> = emptyList()
) : AppContract
