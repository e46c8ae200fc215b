/*
 * Mutable latitude and longitude pair; formatting uses English locale, so 48.1 and 11.5 become
 * "48.100000,11.500000".
 */
package app.map.here.model

import java.util.Locale

data class Coordinate(
    var latitude: Double,
    var longitude: Double
) {
    companion object {
        val ZERO = Coordinate(0.0, 0.0)
    }

    fun toFormattedString(): String {
        return String.format(Locale.ENGLISH, "%.6f,%.6f", latitude, longitude)
    }
}
