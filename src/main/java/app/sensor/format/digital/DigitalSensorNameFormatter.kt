package app.sensor.format.digital

import android.content.Context
import eu.melnera.android.dispatcherapp.R

/**
 * Maps digital sensor identifiers to localized labels by exact, case-sensitive match, and returns
 * unknown identifiers unchanged. Two identifiers can share a label: "sns0" resolves to the same
 * string as "snsIgn", so changing that resource changes both. Each branch needs a matching string
 * resource, and a duplicated key would only ever reach its first branch.
 */
class DigitalSensorNameFormatter(
    private val context: Context
) {
    /**
     * Resolves the name of a digital sensor to a user-friendly string based on its internal identifier.
     * If the given name does not match any predefined case, it returns the original name.
     *
     * @param sensorName The internal name or identifier of the sensor.
     * @return The user-friendly name of the sensor or the original input name if no predefined case matches.
     */
    fun resolveName(sensorName: String): String = when (sensorName) {
        "snsAMDT" -> context.getString(R.string.digital_sensor_snsAMDT)
        "snsAbgh" -> context.getString(R.string.digital_sensor_snsAbgh)
        "snsAggr" -> context.getString(R.string.digital_sensor_snsAggr)
        "snsDoor" -> context.getString(R.string.digital_sensor_snsDoor)
        "snsHeat" -> context.getString(R.string.digital_sensor_snsHeat)
        "snsOffi" -> context.getString(R.string.digital_sensor_snsOffi)
        "snsSideDoor" -> context.getString(R.string.digital_sensor_snsSideDoor)
        "snsLvrClo" -> context.getString(R.string.digital_sensor_snsLvrClo)
        "snsLvrOpn" -> context.getString(R.string.digital_sensor_snsLvrOpn)
        "snsMagSab" -> context.getString(R.string.digital_sensor_snsMagSab)
        "snsConsole" -> context.getString(R.string.digital_sensor_snsConsole)
        "snsIgn" -> context.getString(R.string.digital_sensor_snsIgn)
        "snsMDT" -> context.getString(R.string.digital_sensor_snsMDT)
        "snsPTO" -> context.getString(R.string.digital_sensor_snsPTO)
        "snsDvrDoor" -> context.getString(R.string.digital_sensor_snsDvrDoor)
        "sns0" -> context.getString(R.string.digital_sensor_snsIgn)
        "snsPressure" -> context.getString(R.string.digital_sensor_snsPressure)
        "snsCargo" -> context.getString(R.string.digital_sensor_snsCargo)
        "snsPanic" -> context.getString(R.string.digital_sensor_snsPanic)
        "snsPasDoor" -> context.getString(R.string.digital_sensor_snsPasDoor)
        "snsEngine" -> context.getString(R.string.digital_sensor_snsEngine)
        else -> sensorName
    }
}
