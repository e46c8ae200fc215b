/*
 * Names the kinds of standard data shown in a vehicle's details.
 */
package eu.melnera.android.dispatcherapp.app.ui.vehicle.details.presentation.entities

enum class VehicleDetailsStandardDataKeys {
    LOCATION,
    SPEED,
    LAST_UPDATE_DATE,
    IGNITION,
    BATTERY,
    TRAILER,
    OFFICIAL,
}
