/*
 * Filter choices set in FilterDialog, which treats a null filter as NONE.
 */
package eu.melnera.android.dispatcherapp.app.ui.drivers.presentation.entities

enum class FilterField {
    NONE,
    TACHO_INFO_RESTING,
    TACHO_INFO_AVAILABLE,
    TACHO_INFO_WORKING,
    TACHO_INFO_DRIVING;
}
