/*
 * Names the three pages that a vehicle details screen can contain.
 */
package eu.melnera.android.dispatcherapp.app.ui.vehicle

enum class VehicleDetailsPage {
    VEHICLE, ALARMS, WAYS
}
