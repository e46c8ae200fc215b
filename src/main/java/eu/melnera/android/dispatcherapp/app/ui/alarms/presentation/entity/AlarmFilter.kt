/*
 * Pairs a filter's raw name with its display form and a sensor-or-tacho type.
 */
package eu.melnera.android.dispatcherapp.app.ui.alarms.presentation.entity

data class AlarmFilter(
    val name: String,
    val nameFormatted: String,
    val type: Type
) {
    enum class Type {
        SENSOR,
        TACHO
    }
}
