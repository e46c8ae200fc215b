/*
 * Re-filters the contacts after each edit of the search text. It keeps those whose identification
 * text contains the query, ignoring case, copies each with isSelected taken from the selected car
 * IDs, and sets an Empty or Loaded state. The view model's lists are only read.
 */
package app.ui.messages.contactselection.view

import android.text.Editable
import android.text.TextWatcher
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.ui.messages.contactselection.VehicleContactSelectionFragment

class SearchTextWatcher(
    private val fragment: VehicleContactSelectionFragment
) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        // A null Editable leaves the state unchanged, and an empty query keeps every contact,
        // since any string contains the empty string.
        editable?.let { s ->
            val str = s.toString()
            with(fragment.viewModel) {
                val contactsList = contacts
                    .filter { it.vehicleIdentificationText.contains(str, ignoreCase = true) }
                    .map { it.copy(isSelected = selectedCarIds.contains(it.carId)) }
                // Select-all is compared against the full list, so 3 of 3 selected keeps it
                // checked even when the query matches only one contact.
                setState(
                    if (contactsList.isEmpty()) VehicleContactSelectionState.Empty(
                        icon = R.drawable.baseline_person_off_24,
                        label = R.string.no_items_to_display
                    )
                    else VehicleContactSelectionState.Loaded(
                        contacts = contactsList,
                        isSelection = selectedCarIds.isNotEmpty(),
                        isAllSelectChecked = selectedCarIds.size == contacts.size
                    )
                )
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Not needed
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Not needed
    }
}
