/*
 * Orders vehicle list rows by license plate or main driver name, ignoring case; when reversed is
 * set the order is descending.
 */
package eu.melnera.android.dispatcherapp.app.ui.vehiclelist

import eu.melnera.android.dispatcherapp.app.ui.vehiclelist.presentation.entity.VehicleListModel

internal class SortingComparator(private val reversed: Boolean, private val sortField: SortFieldName) : Comparator<VehicleListModel> {
    override fun compare(o: VehicleListModel, o2: VehicleListModel): Int {
        return if (reversed) {
            // Swapping the arguments flips the sign, so "ab" against "AC" is negative ascending
            // and positive here.
            String.CASE_INSENSITIVE_ORDER.compare(keyOf(o2), keyOf(o))
        } else {
            String.CASE_INSENSITIVE_ORDER.compare(keyOf(o), keyOf(o2))
        }
    }

    private fun keyOf(vehicle: VehicleListModel) = when (sortField) {
        SortFieldName.LICENSE_PLATE -> vehicle.data.licensePlate
        SortFieldName.ACTIVE_DRIVER -> vehicle.data.mainDriverName
    }

}
