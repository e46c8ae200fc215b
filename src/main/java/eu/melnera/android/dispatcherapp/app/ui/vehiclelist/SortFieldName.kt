package eu.melnera.android.dispatcherapp.app.ui.vehiclelist

/** Enumeration of known sorting options. */
enum class SortFieldName {
    /** Order by license plate. */
    LICENSE_PLATE,

    /** Order by active driver. */
    ACTIVE_DRIVER,
}
