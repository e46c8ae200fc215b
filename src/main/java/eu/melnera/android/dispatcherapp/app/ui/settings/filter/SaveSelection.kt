package eu.melnera.android.dispatcherapp.app.ui.settings.filter

import app.data.model.VehicleFilterEntity
import eu.melnera.android.dispatcherapp.app.ui.settings.filter.presentation.model.VehicleFilterEvent

internal suspend fun VehicleFilterViewModel.saveSelection() {
    // Does nothing unless data has loaded.
    val currentState = currentState as? VehicleFilterState.Loaded ?: return
    // Update the state to indicate that saving is in progress
    setState(currentState.copy(isSaving = true))
    // Save the selected vehicles to the data source
    presenter.repository.localDataSource.documentDao.insertList(vehicles.map {
        it.carId to it.isSelected
    }.map {
        VehicleFilterEntity(
            carId = it.first,
            userId = presenter.repository.localDataSource.currentClientId,
            selected = it.second
        )
    })
    // Send navigation event
    postViewEvent(VehicleFilterEvent.BackNavigation)
}
