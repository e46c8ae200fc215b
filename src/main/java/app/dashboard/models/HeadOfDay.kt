/*
 * Pairs a day's date with an odometer reading, both kept as mutable strings.
 */
package app.dashboard.models

data class HeadOfDay (
    var dateOfDay: String,
    var odometer: String
)
