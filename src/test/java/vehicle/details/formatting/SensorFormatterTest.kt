/*
 * Checks that SensorFormatter maps sensor keys to labels through the digital, analog and CAN name
 * formatters, each built on the application context, and gives back unchanged any key that none of
 * them names.
 */
package vehicle.details.formatting

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import app.sensor.format.can.AnalogSensorNameFormatter as CanSensorNameFormatter
import app.sensor.format.digital.DigitalSensorNameFormatter
import eu.melnera.android.dispatcherapp.HostRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import vehicle.details.formatting.analog.AnalogSensorNameFormatter

@RunWith(HostRunner::class)
class SensorFormatterTest {

    @Test
    fun labelsComeFromDigitalThenAnalogThenCanNamesAndUnknownKeysStay() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // CanSensorNameFormatter is the import alias of the CAN package's
        // AnalogSensorNameFormatter, a different class from the analog formatter passed second.
        val formatter = SensorFormatter(
            DigitalSensorNameFormatter(context),
            AnalogSensorNameFormatter(context),
            CanSensorNameFormatter(context)
        )

        assertEquals("Ignition", formatter.formatSensorLabel("snsIgn"))
        assertEquals("Fuel level", formatter.formatSensorLabel("snsFuel"))
        assertEquals("Engine speed", formatter.formatSensorLabel("CANRpm"))
        assertEquals("customSensor", formatter.formatSensorLabel("customSensor"))
    }
}
