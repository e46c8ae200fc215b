package app.sensor.format.digital

import android.content.Context
import app.dashboard.models.DigitalSensor
import eu.melnera.android.dispatcherapp.R

class DigitalSensorFormatter(
    private val context: Context,
    val nameFormatter: DigitalSensorNameFormatter
) {
    /**
     * Formats the given DigitalSensor into a human-readable string.
     *
     * @param digitalSensor The DigitalSensor to be formatted.
     * @return A string representation of the digital sensor's value.
     */
    fun format(digitalSensor: DigitalSensor) = when (digitalSensor.value) {
        // This when is exhaustive only because value is a non-null Boolean; a nullable value would
        // need a null branch to compile.
        true -> context.getString(R.string.yes)
        false -> context.getString(R.string.no)
    }

    /**
     * Checks if the given name is valid. Every name is currently accepted.
     *
     * @param name The name to be checked.
     * @return Always true.
     */
    fun isValid(name: String) = true
}
