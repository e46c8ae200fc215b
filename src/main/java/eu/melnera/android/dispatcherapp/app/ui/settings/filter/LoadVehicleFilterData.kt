/*
 * Fetches the vehicles from the presenter, stores them on the view model and publishes a Loaded
 * state with search off and save and select-all derived from them.
 */
package eu.melnera.android.dispatcherapp.app.ui.settings.filter

internal suspend fun VehicleFilterViewModel.loadVehicleFilterData() {
    presenter.getVehicleSimpleData().also { vehicles ->
        this@loadVehicleFilterData.vehicles = vehicles
        setState(
            VehicleFilterState.Loaded(
                isSaveEnabled = hasSelection(vehicles),
                isAllSelectChecked = isAllSelected(this@loadVehicleFilterData.vehicles),
                isSearching = false,
                vehicles = vehicles
            )
        )
    }
}
