package eu.melnera.android.dispatcherapp.app.domainmodels

/**
 * Shows what subjects are available for customization.
 */
enum class EvreFenItemType {
    /**
     * Renaming a constant changes its name and any valueOf lookups.
     */
    CAR_DATA,
    TACHO_DATA,
    SENSOR_DATA,
}
