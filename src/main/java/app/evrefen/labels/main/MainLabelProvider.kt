/*
 * Turns display-customization keys for vehicle fields into localized labels by looking each key up
 * in the app's string resources through the supplied Context. Keys it does not recognize come back
 * unchanged, so callers always get some text to show.
 */
package app.evrefen.labels.main

import android.content.Context
import eu.melnera.android.dispatcherapp.R

class MainLabelProvider(private val context: Context) {

    fun getLabel(key: String): String {
        // Matching is exact and case-sensitive, so "Speed" or "speed " falls through to else and
        // is shown raw; for example, getLabel("odometer") returns "odometer".
        return when (key) {
            "vehicle_name" -> context.getString(R.string.label_vehicle_name)
            "vehicle_plate_number" -> context.getString(R.string.label_license_plate)
            "battery" -> context.getString(R.string.display_customization_battery)
            "ignition" -> context.getString(R.string.display_customization_ignition)
            "speed" -> context.getString(R.string.display_customization_speed)
            "drivers" -> context.getString(R.string.display_customization_drivers)
            "main_driver" -> context.getString(R.string.display_customization_main_driver)
            "secondary_driver" -> context.getString(R.string.display_customization_secondary_driver)
            "trailer_plate_number" -> context.getString(R.string.display_customization_trailer_plate_number)
            "private" -> context.getString(R.string.label_private)
            "last_position_geocoded" -> context.getString(R.string.display_customization_last_position)
            "last_position_time" -> context.getString(R.string.display_customization_last_position_time)
            "parked_time" -> context.getString(R.string.display_customization_parked_time)
            else -> key
        }
    }
}
