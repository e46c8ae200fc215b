/*
 * Loads the vehicles once when created and publishes Loaded or Empty; saving writes each vehicle's
 * selection to the local database, then posts a back navigation event. vehicles keeps the full
 * list for the search watcher.
 */
package app.ui.settings.filter.list

import app.data.model.VehicleFilterEntity
import app.vehicle.filter.VehicleFilterData
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.ui.settings.filter.presentation.VehicleFilterPresenter
import eu.melnera.android.dispatcherapp.app.ui.settings.filter.presentation.model.VehicleFilterEvent
import eu.melnera.architecture.viewmodel.JobViewModel

class VehicleFilterViewModel(
    private val presenter: VehicleFilterPresenter
) : JobViewModel<VehicleFilterState>(VehicleFilterState.Initial) {

    /**
     * Full unfiltered list; the state may hold only a filtered part of it.
     */
    var vehicles: List<VehicleFilterData> = emptyList()

    init {
        loadVehicleFilterData()
    }

    private fun loadVehicleFilterData() {
        execute {
            vehicles = presenter.getVehicleSimpleData()

            setState(
                if (vehicles.isNotEmpty()) {
                    VehicleFilterState.Loaded(
                        isSaveEnabled = hasSelection(vehicles),
                        isAllSelectChecked = isAllSelected(vehicles),
                        isLoading = false,
                        vehicles = vehicles
                    )
                } else {
                    // No vehicles gives Empty, which carries no save flags.
                    VehicleFilterState.Empty(
                        icon = R.drawable.ic_vehicle_off,
                        label = R.string.no_items_to_display
                    )
                }
            )
        }
    }

    fun saveSelection() {
        execute {
    // Only a Loaded state can be saved; in any other state the call does nothing.
    val currentState = currentState as? VehicleFilterState.Loaded ?: return@execute
    // Update the state to indicate that saving is in progress
    setState(currentState.copy(isSaving = true))
    // Save the selected vehicles to the data source: the row of each vehicle gets its flag, a
    // vehicle without a row gets one
    val documentDao = presenter.vehicleFilterInteractor.localDataSource.documentDao
    vehicles.map {
        it.carId to it.isSelected
    }.map {
        VehicleFilterEntity(
            carId = it.first,
            username = presenter.vehicleFilterInteractor.localDataSource.currentClientId,
            isSelected = it.second
        )
    }.forEach {
        // updateFlag returns the number of rows it changed; zero means no row exists for this car
        // and user, so one is inserted.
        if (documentDao.updateFlag(it.carId, it.username, it.isSelected) == 0) documentDao.insert(it)
    }
    // Send navigation event
    postViewEvent(VehicleFilterEvent.BackNavigation)
        }
    }

    /**
     * Selection checks: for [selected, unselected], hasSelection is true and isAllSelected false;
     * for an empty list, all gives true.
     */
    fun hasSelection(data: List<VehicleFilterData>) = data.any { it.isSelected == true }

    fun isAllSelected(data: List<VehicleFilterData>) = data.all { it.isSelected == true }
}
