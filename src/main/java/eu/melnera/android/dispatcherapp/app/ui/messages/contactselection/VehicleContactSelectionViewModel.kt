/*
 * Keeps the loaded contacts and a set of selected car ids, and turns each change into a new
 * VehicleContactSelectionState for the screen. Loading fills both collections and publishes Empty
 * or Loaded. Row clicks and select-all rebuild Loaded from the current state's rows, so they
 * publish nothing until a Loaded state exists. Loaded carries the rows, an any-selected flag that
 * enables save, and an all-selected flag that checks select-all.
 */
package eu.melnera.android.dispatcherapp.app.ui.messages.contactselection

import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.ui.messages.contactselection.presentation.VehicleContactSelectionPresenter
import eu.melnera.android.dispatcherapp.app.ui.messages.contactselection.presentation.entity.VehicleContactSelectionData
import app.ui.messages.contactselection.view.VehicleContactSelectionState
import eu.melnera.architecture.viewmodel.JobViewModel

class VehicleContactSelectionViewModel(
    private val presenter: VehicleContactSelectionPresenter
) : JobViewModel<VehicleContactSelectionState>(VehicleContactSelectionState.Idle) {

    val contacts = ArrayList<VehicleContactSelectionData>()
    /**
     * Selection source; each row's isSelected flag in a published state is derived from this set.
     */
    val selectedCarIds = HashSet<Int>()

    fun loadVehicleContactData(previouslySelectedContactIds: List<Int>) {
        execute {
            // Both collections are cleared first, so a repeated load replaces the data instead of
            // appending to it.
            contacts.clear()
            contacts.addAll(presenter.loadVehicleContacts())
            selectedCarIds.clear()
            selectedCarIds.addAll(previouslySelectedContactIds)

            val state = if (contacts.isEmpty()) {
                VehicleContactSelectionState.Empty(
                    R.drawable.baseline_person_off_24,
                    R.string.no_items_to_display
                )
            } else {
                // Example: ids [2] over cars 1, 2 and 3 mark only car 2 as selected.
                val vData = contacts.map {
                    if (previouslySelectedContactIds.contains(it.carId)) {
                        it.copy(isSelected = true)
                    } else {
                        it
                    }
                }
                // All-selected compares counts: three contacts with ids [1, 2, 3] check
                // select-all.
                VehicleContactSelectionState.Loaded(
                    vData,
                    previouslySelectedContactIds.isNotEmpty(),
                    previouslySelectedContactIds.size == contacts.size
                )
            }
            setState(state)
        }
    }

    /**
     * Toggles one id: with {1, 2} selected, clicking 2 leaves {1}, and row 2 becomes unselected.
     */
    fun onCheckboxClick(carId: Int) {
        if (selectedCarIds.contains(carId)) {
            selectedCarIds.remove(carId)
        } else {
            selectedCarIds.add(carId)
        }
        // The set changes even when no Loaded state exists; in that case only publishing is
        // skipped.
        val previousState = currentState as? VehicleContactSelectionState.Loaded
        if (previousState != null) {
            val isSelected = selectedCarIds.contains(carId)
            val vData = previousState.contacts.map {
                if (it.carId == carId) {
                    it.copy(isSelected = isSelected)
                } else {
                    it
                }
            }
            val state = if (contacts.isEmpty()) {
                VehicleContactSelectionState.Empty(
                    R.drawable.baseline_person_off_24,
                    R.string.no_items_to_display
                )
            } else {
                // With three contacts and {1} selected, save stays enabled and select-all is
                // unchecked.
                VehicleContactSelectionState.Loaded(
                    vData,
                    selectedCarIds.isNotEmpty(),
                    selectedCarIds.size == contacts.size
                )
            }
            setState(state)
        }
    }

    fun onSelectAll() {
        execute {
            val previousState = currentState as? VehicleContactSelectionState.Loaded
            if (previousState != null) {
                // The new value flips the current state's flag rather than reading the checkbox.
                val newValue = !previousState.isAllSelectChecked
                // Clearing first drops ids not among the shown rows, so the set ends as either
                // every row id or empty.
                selectedCarIds.clear()
                val vData = previousState.contacts.map {
                    if (newValue) {
                        selectedCarIds.add(it.carId)
                    } else {
                        selectedCarIds.remove(it.carId)
                    }
                    it.copy(isSelected = newValue)
                }
                val state = if (contacts.isEmpty()) {
                    VehicleContactSelectionState.Empty(
                        R.drawable.baseline_person_off_24,
                        R.string.no_items_to_display
                    )
                } else {
                    VehicleContactSelectionState.Loaded(
                        vData,
                        selectedCarIds.isNotEmpty(),
                        newValue
                    )
                }
                setState(state)
            }
        }
    }
}
