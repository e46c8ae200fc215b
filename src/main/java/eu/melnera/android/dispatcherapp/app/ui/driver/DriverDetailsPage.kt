package eu.melnera.android.dispatcherapp.app.ui.driver

/**
 * Enumeration of possible details pages
 */
enum class DriverDetailsPage {
    /**
     * Tab order follows DriverViewModel.pages, not this declaration order.
     */
    PERSONAL,
    ALARMS,
    DRIVING_TIMES
}
