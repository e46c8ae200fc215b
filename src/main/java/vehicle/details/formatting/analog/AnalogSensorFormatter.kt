/*
 * Renders an analog sensor reading as a formatted value followed by its unit.
 */
package vehicle.details.formatting.analog

import android.content.Context
import app.dashboard.models.AnalogSensor
import d.a.a.a.a.view.NumberFormatter
import eu.melnera.android.dispatcherapp.R

class AnalogSensorFormatter(
        private val context: Context,
        val nameFormatter: AnalogSensorNameFormatter,
        private val decimalValueFormatter: NumberFormatter) {

    fun formatAnalogSensor(analogSensor: AnalogSensor): String {
        var value: String

        analogSensor.value.let {
            // A null reading shows the localized not-available text instead of a number.
            value = if (it != null) {
                decimalValueFormatter.formatDecimal(it)
            } else {
                context.getString(R.string.not_available_value)
            }
        }

        // A missing unit becomes an empty string, so "null" is never printed; a value "12" with
        // unit "V" gives "12 V".
        return String.format("%s %s", value, analogSensor.unitOfMeasurement ?: "")
    }

    fun isSupportedName(name: String): Boolean {
        return true
    }
}
