/*
 * Maps known analog sensor keys to localized labels, with four keys sharing the battery label. Any
 * other key comes back unchanged, which callers read as not recognized.
 */
package vehicle.details.formatting.analog

import android.content.Context
import eu.melnera.android.dispatcherapp.R

class AnalogSensorNameFormatter(
        private val context: Context) {

    fun resolveSensorName(sensorName: String): String {
        when (sensorName) {
            "snsFuel" -> return context.getString(R.string.analog_sensor_snsFuel)
            "snsBat", "Akumulator", "Akku", "sns0" -> return context.getString(R.string.analog_sensor_snsBat)

            else -> return sensorName
        }
    }
}
