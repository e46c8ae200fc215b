/*
 * Formats vehicle fields into display strings and substitutes the R.string.empty resource whenever
 * a value is null or empty. Numbers and durations go through the injected NumberFormatter and
 * DateTimeFormatter. pickVehicleLabel chains into formatPlate, so the chosen label can carry a
 * secondary plate.
 */
package app.icon.mapping

import android.content.Context
import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.domainmodels.VehicleIdentificationType
import d.a.a.a.a.view.DateTimeFormatter
import d.a.a.a.a.view.NumberFormatter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class VehicleTextFormatter(
    val context: Context,
    val decimalValueFormatter: NumberFormatter,
    val timeFormatter: DateTimeFormatter,
) {

    fun formatDate(
        date: Date?,
        dateFormat: String = "yyyy-MM-dd HH:mm:ss",
    ): String = date?.let {
        // A new SimpleDateFormat is built on each call, using the default locale and time zone.
        SimpleDateFormat(dateFormat, Locale.getDefault())
            .apply { timeZone = TimeZone.getDefault() }
            .format(date)
    } ?: context.getString(R.string.empty)

    fun formatBattery(battery: Double?) = if (battery != null) {
        val formattedBattery = decimalValueFormatter.formatDecimal(battery)
        // The formatted decimal is inserted into the volt_value resource template.
        context.getString(R.string.volt_value, formattedBattery)
            ?: context.getString(R.string.empty)
    } else {
        context.getString(R.string.empty)
    }

    /**
     * Text of only spaces is kept; only null and the empty string fall back.
     */
    fun textOrEmpty(text: String?) = text?.ifEmpty { null }
        ?: context.getString(R.string.empty)

    fun yesNo(value: Boolean) =
        if (value) context.getString(R.string.yes)
        else context.getString(R.string.no)

    fun stringOrEmpty(text: String?) = text?.ifEmpty { null }
        ?: context.getString(R.string.empty)

    fun formatPlate(vehicleLicensePlate: String, secondaryPlate: String?, withSecondaryPlate: Boolean) : String {
        val final = when {
            // This case is checked first, so plates AB123 and CD45 give "AB123 / CD45", and an
            // empty main plate still gives " / CD45".
            withSecondaryPlate && !secondaryPlate.isNullOrEmpty() ->
                "$vehicleLicensePlate / $secondaryPlate"

            vehicleLicensePlate.isEmpty() ->
                context.getString(R.string.empty)

            else -> vehicleLicensePlate
        }
        return final
    }

    fun vehicleNameOrEmpty(vehicleName: String) =
        vehicleName.ifEmpty { null }
            ?: context.getString(R.string.empty)

    // Whole seconds elapsed since the given epoch-millisecond timestamp
    fun formatTimeAgo(timestamp: Long): String {
        val currentTimestamp = Date().time
        // Integer division truncates to whole seconds, so a timestamp 90,500 ms old gives 90,
        // narrowed to Int for the formatter.
        val inSeconds = (currentTimestamp - timestamp) / 1000
        return timeFormatter.formatDuration(inSeconds.toInt())
    }

    fun formatSpeed(speed: Int?) =
        speed?.let { "$it ${context.getString(R.string.label_bottom_sheet_speed_unit)}" }
            ?: context.getString(R.string.empty)

    // Falls back to the license plate when the chosen identifier is empty
    fun pickVehicleLabel(licensePlate: String, vehicleName: String, driverName: String, vehicleIdentificationType: VehicleIdentificationType, secondaryPlate: String? = null, withSecondaryPlate: Boolean = false): String = when (vehicleIdentificationType) {
        // For example, DRIVER with driver "" and plate AB123 gives AB123, which formatPlate then
        // extends if a secondary plate is requested.
        VehicleIdentificationType.LICENSE_PLATE -> licensePlate
        VehicleIdentificationType.NAME  -> vehicleName
        VehicleIdentificationType.DRIVER   -> driverName
    }.ifEmpty { licensePlate }.let { formatPlate(it, secondaryPlate, withSecondaryPlate) }
}
