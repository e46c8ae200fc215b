package app.sensor.format.can

import android.content.Context
import eu.melnera.android.dispatcherapp.R

/**
 * Maps CAN sensor identifiers to localized labels. Matching is exact and case-sensitive, so
 * "CANrpm" does not match "CANRpm" and is returned unchanged. A new identifier needs both a branch
 * here and a matching string resource.
 */
class AnalogSensorNameFormatter(
    private val context: Context
) {
    /**
     * Resolves the name of an analog sensor to a more user-friendly representation
     * based on specific sensor type identifiers. If the provided sensor name does
     * not match any predefined cases, it returns the sensor's original name.
     *
     * @param sensorName The original name of the sensor to be resolved.
     * @return The user-friendly representation of the sensor name if it matches
     * a predefined case, or the original sensor name otherwise.
     */
    fun resolveName(sensorName: String): String = when (sensorName) {
        "CANFuelInjection" -> context.getString(R.string.analog_sensor_can_CANFuelInjection)
        "CANAdBlue" -> context.getString(R.string.analog_sensor_can_CANAdBlue)
        "CANFuelLevel" -> context.getString(R.string.analog_sensor_can_CANFuelLevel)
        "CANWeight" -> context.getString(R.string.analog_sensor_can_CANWeight)
        "CANDrivenDistance" -> context.getString(R.string.analog_sensor_can_CANDrivenDistance)
        "CANServiceTime" -> context.getString(R.string.analog_sensor_can_CANServiceTime)
        "CANPTOGovernor" -> context.getString(R.string.analog_sensor_can_CANPTOGovernor)
        "CANWaterTemperature" -> context.getString(R.string.analog_sensor_can_CANWaterTemperature)
        "CANRpm" -> context.getString(R.string.analog_sensor_can_CANRpm)
        else -> sensorName
    }
}
