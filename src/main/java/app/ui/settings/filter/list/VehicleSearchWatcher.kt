/*
 * Filters the view model's full vehicle list by the typed text and pushes the result as the new
 * state. The save and select-all flags still come from the full list, so the filtered view shows
 * the overall selection.
 */
package app.ui.settings.filter.list

import android.text.Editable
import android.text.TextWatcher
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.ui.settings.filter.VehicleFilterFragment

class VehicleSearchWatcher(
    private val fragment: VehicleFilterFragment
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString()
        // A null Editable leaves the state unchanged.
        s?.also {
            val viewModel = fragment.viewModel

            val vehicleFilterSearchResult = viewModel.vehicles.filter {
                val searchIn = it.vehicleIdentificationText

                // Case is ignored: typing ab matches AB12; empty text matches every vehicle,
                // restoring the full list.
                searchIn.contains(text.toString(), ignoreCase = true)
            }

            val viewState = if (vehicleFilterSearchResult.isNotEmpty()) {
                VehicleFilterState.Loaded(
                    isSaveEnabled = viewModel.hasSelection(viewModel.vehicles),
                    isAllSelectChecked = viewModel.isAllSelected(viewModel.vehicles),
                    isLoading = false,
                    vehicles = vehicleFilterSearchResult
                )
            } else {
                // No match shows Empty even though vehicles exist.
                VehicleFilterState.Empty(
                    icon = R.drawable.ic_vehicle_off,
                    label = R.string.no_items_to_display
                )
            }

            viewModel.setState(viewState)
        }
    }
}
