/*
 * Builds a display label for a raw sensor key by asking three name formatters in turn. A formatter
 * that returns the key unchanged counts as not recognizing it.
 */
package vehicle.details.formatting

import vehicle.details.formatting.analog.AnalogSensorNameFormatter
import app.sensor.format.can.AnalogSensorNameFormatter as CanSensorNameFormatter
import app.sensor.format.digital.DigitalSensorNameFormatter

class SensorFormatter(
        private val digitalSensorFormatter: DigitalSensorNameFormatter,
        private val analogSensorFormatter: AnalogSensorNameFormatter,
        private val canSensorFormatter: CanSensorNameFormatter) {

    // Tries the digital, analog and CAN name formatters in turn until one changes the key.
    fun formatSensorLabel(key: String): String {
        var formattedName = digitalSensorFormatter.resolveName(key)

        if (formattedName == key) {
            formattedName = analogSensorFormatter.resolveSensorName(key)
        }

        // The CAN formatter's answer is returned as is, even if it is also the raw key. Example:
        // for "snsFuel", if the digital formatter leaves it unchanged, the analog one supplies the
        // fuel label and CAN is never asked.
        if (formattedName == key) {
            return canSensorFormatter.resolveName(key)
        }

        return formattedName
    }
}
