/*
 * Orders items by their vehicle identification text, delegating the string comparison to the
 * comparator passed in.
 */
package eu.melnera.android.dispatcherapp.app.ui.messages.contactselection.presentation

import eu.melnera.android.dispatcherapp.app.ui.messages.contactselection.presentation.entity.VehicleContactSelectionData

class VehicleIdentificationTextComparator<T>(private val caseInsensitiveOrder: Comparator<String>) : Comparator<T> {

    /**
     * Casts both sides to VehicleContactSelectionData, so sorting any other element type throws
     * ClassCastException.
     */
    override fun compare(left: T, right: T): Int {
        return this.caseInsensitiveOrder.compare(
            (left as VehicleContactSelectionData).vehicleIdentificationText,
            (right as VehicleContactSelectionData).vehicleIdentificationText
        )
    }
}
