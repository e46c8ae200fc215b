package eu.melnera.android.dispatcherapp.app.ui.dashboard.map.common

/**
 * The base map styles the scheme menu offers: a road map, or satellite images with labels.
 */
enum class MapScheme {
    NORMAL, SATELLITE
}
