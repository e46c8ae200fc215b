/*
 * Builds display text for a CAN sensor: its value through the decimal formatter, or the
 * R.string.empty resource when null, then its unit.
 */
package app.sensor.format.can

import android.content.Context
import app.dashboard.models.CanSensor
import d.a.a.a.a.view.NumberFormatter
import eu.melnera.android.dispatcherapp.R

class CanSensorFormatter(
    private val context: Context,
    val nameFormatter: AnalogSensorNameFormatter,
    private val decimalValueFormatter: NumberFormatter
) {
    fun format(canSensor: CanSensor): String {
        val value = canSensor.value?.let {
            decimalValueFormatter.formatDecimal(it)
        } ?: context.getString(R.string.empty)
        // A null unit still leaves the separating space after the value.
        return "$value ${canSensor.unitOfMeasurement ?: ""}"
    }
}
