/*
 * Sort keys set in SortDialog, where REMAINING_DRIVE_TIME is shown only when cacheEnabled is true.
 */
package eu.melnera.android.dispatcherapp.app.ui.drivers.presentation.entities

enum class SortField {
    NAME,
    LICENSE_PLATE,
    REMAINING_DRIVE_TIME;
}
