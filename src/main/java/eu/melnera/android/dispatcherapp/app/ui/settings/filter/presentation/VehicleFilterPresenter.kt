/*
 * Builds the sorted list of vehicles for the filter settings screen. It reads the identification
 * setting once, and the formatter uses that setting to pick a label for every filtered vehicle
 * from the local data source. The results are then ordered by label, ignoring case.
 */
package eu.melnera.android.dispatcherapp.app.ui.settings.filter.presentation

import app.icon.mapping.VehicleTextFormatter
import app.settings.preferences.VehicleDisplayPreferences
import app.vehicle.filter.VehicleFilterData
import app.repository.local.LocalDataSourceHolder

class VehicleFilterPresenter constructor(
        val vehicleFilterInteractor: LocalDataSourceHolder,
        private val generalSettingsInteractor: VehicleDisplayPreferences,
        private val vehicleDetailsFormatter: VehicleTextFormatter) {

    suspend fun getVehicleSimpleData(): List<VehicleFilterData> {
        // This is read before mapping, so every row is labelled with the same identification
        // setting.
        val identificationType = generalSettingsInteractor.getVehicleIdentificationType()
        return vehicleFilterInteractor.localDataSource.getFilteredVehicleDataList().map {
            VehicleFilterData(
                    carId = it.carId,
                    vehicleIdentificationText = vehicleDetailsFormatter.pickVehicleLabel(
                            it.licensePlate,
                            it.name,
                            it.mainDriverName,
                            identificationType
                    ),
                    isSelected = it.isSelected,
                    hasPosition = it.hasPosition
            )
        }.sortedWith(CaseInsensitiveComparator())
    }

    /**
     * Compares only the label text, and casts both items to VehicleFilterData, so it serves only
     * lists of that type. For example, labels "car", "Alpha" and "bus 2" come out as "Alpha", "bus
     * 2", "car".
     */
    private class CaseInsensitiveComparator<T> : Comparator<T> {
        override fun compare(lhs: T, rhs: T): Int {
            return String.CASE_INSENSITIVE_ORDER.compare((lhs as VehicleFilterData).vehicleIdentificationText, (rhs as VehicleFilterData).vehicleIdentificationText)
        }
    }
}
