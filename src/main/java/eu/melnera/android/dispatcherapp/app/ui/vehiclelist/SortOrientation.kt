package eu.melnera.android.dispatcherapp.app.ui.vehiclelist

/** Enumeration of sorting orders. */
enum class SortOrientation {

    /** Ascending order. */
    ASC,

    /** Descending order. */
    DESC,
}
