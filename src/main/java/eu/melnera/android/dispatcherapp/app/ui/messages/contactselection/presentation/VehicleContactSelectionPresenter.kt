/*
 * Loads all vehicle contacts from the local data source, labels each one through the formatter
 * according to the identification type read from display preferences, and returns them as
 * unselected selection entries sorted case-insensitively by label.
 */
package eu.melnera.android.dispatcherapp.app.ui.messages.contactselection.presentation

import app.icon.mapping.VehicleTextFormatter
import app.repository.local.LocalDataSourceHolder
import app.settings.preferences.VehicleDisplayPreferences
import eu.melnera.android.dispatcherapp.app.ui.messages.contactselection.presentation.entity.VehicleContactSelectionData

class VehicleContactSelectionPresenter(
    private val vehicleContactSelectionInteractor: LocalDataSourceHolder,
    private val generalSettingsInteractor: VehicleDisplayPreferences,
    private val vehicleDetailsFormatter: VehicleTextFormatter,
) {

    suspend fun loadVehicleContacts(): List<VehicleContactSelectionData> {
        // Read once before mapping, so every entry is labelled with the same identification type.
        val vehicleIdentificationType = generalSettingsInteractor.getVehicleIdentificationType()
        return vehicleContactSelectionInteractor.localDataSource.getAllVehicleContacts().map {
            // Each entry starts unselected; only the label decides order, so "ab 12" sorts before
            // "AC 3", whereas a case-sensitive order would put "AC 3" first.
            VehicleContactSelectionData(
                carId = it.carId,
                vehicleIdentificationText = vehicleDetailsFormatter.pickVehicleLabel(
                    licensePlate = it.licensePlate,
                    vehicleName = it.name,
                    driverName = it.mainDriverName,
                    vehicleIdentificationType = vehicleIdentificationType,
                ),
                isSelected = false,
            )
        }.sortedWith(VehicleIdentificationTextComparator<VehicleContactSelectionData>(String.CASE_INSENSITIVE_ORDER))
    }
}
