package eu.melnera.android.dispatcherapp.app.domainmodels

/**
 * Shows display options for Vehicle recycler view items.
 */
enum class VehicleIdentificationType {
    /**
     * Renaming a constant changes its name and any valueOf lookups.
     */
    LICENSE_PLATE,
    NAME,
    DRIVER,
}
