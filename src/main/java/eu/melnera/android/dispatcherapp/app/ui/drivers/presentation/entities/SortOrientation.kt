/*
 * Sort direction set in SortDialog, which falls back to ASCENDING when neither option is checked.
 */
package eu.melnera.android.dispatcherapp.app.ui.drivers.presentation.entities

enum class SortOrientation {
    ASCENDING,
    DESCENDING;
}
