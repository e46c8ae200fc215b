package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.navigation.fragment.NavHostFragment
import app.ui.settings.filter.list.VehicleFilterState.Loaded
import app.vehicle.filter.VehicleFilterData
import eu.melnera.android.dispatcherapp.app.ui.settings.filter.VehicleFilterFragment

/**
 * Click handler of the vehicle filter screen: [action] 0 hides the keyboard and navigates up,
 * [action] 1 toggles the selection of all listed vehicles.
 */
class FilterClickListener(
	@JvmField val action: Int,
	@JvmField val fragment: Any?,
) : View.OnClickListener {
	override fun onClick(view: View?) {
		// Any action other than 0 or 1 throws.
		when (action) {
			0 -> {
				val activity: Activity = (fragment as VehicleFilterFragment).requireActivity()
				// Hide the soft keyboard before leaving the screen.
				val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
				// With no focused view there is no window token, so the keyboard is left alone.
				val currentFocus = activity.currentFocus
				if (currentFocus != null) {
					// A keyboard the user opened explicitly stays visible.
					manager.hideSoftInputFromWindow(currentFocus.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
				}
				NavHostFragment.findNavController(fragment as VehicleFilterFragment).navigateUp()
			}
			1 -> {
				(fragment as VehicleFilterFragment).viewModel.apply {
					(currentState as? Loaded)?.let {
						// The click toggles the check status. If it was previously checked then we uncheck all.
						val newState = !it.isAllSelectChecked
						// Only vehicles in the loaded list are toggled. Other entries in the
						// presenter's vehicles keep their selection.
						val actualVehicleIdsOfUnfilteredList = it.vehicles.map(VehicleFilterData::carId).toSet()

						vehicles
								.map { vehicle ->
									if (vehicle.carId in actualVehicleIdsOfUnfilteredList) {
										vehicle.copy(isSelected = newState)
									} else {
										vehicle
									}
								}.also { updatedVehicleList ->
									vehicles = updatedVehicleList
									(currentState as? Loaded)?.let { currentViewState ->
										setState(
												currentViewState.copy(
														isAllSelectChecked = newState,
														vehicles = currentViewState.vehicles.map { vehicle ->
															vehicle.copy(isSelected = newState)
														},
														isSaveEnabled = hasSelection(vehicles),
												),
										)
									}
								}
					}
				}
			}
			else -> throw NullPointerException()
		}
	}
}
