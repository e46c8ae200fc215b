/*
 * Starts in the Idle state and holds two mutable collections: the contact list and the set of
 * selected car IDs. Because the IDs are a set, each one appears at most once.
 */
package app.ui.messages.contactselection.view

import eu.melnera.android.dispatcherapp.app.ui.messages.contactselection.presentation.VehicleContactSelectionPresenter
import eu.melnera.android.dispatcherapp.app.ui.messages.contactselection.presentation.entity.VehicleContactSelectionData
import eu.melnera.architecture.viewmodel.JobViewModel

internal class VehicleContactSelectionViewModel(
    private val presenter: VehicleContactSelectionPresenter
) : JobViewModel<VehicleContactSelectionState>(
    initialState = VehicleContactSelectionState.Idle
) {

    val selectedCarIds = mutableSetOf<Int>()

    val contacts = mutableListOf<VehicleContactSelectionData>()
}
