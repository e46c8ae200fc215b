/*
 * Selects which of the two driver detail views the drivers screen shows.
 */
package eu.melnera.android.dispatcherapp.app.ui.vehicle.drivers

enum class DriverDetailsActivePage {
    PERSONAL_DATA,
    DRIVING_TIMES
}
