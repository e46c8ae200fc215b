/*
 * Models rows for vehicle details as a sealed hierarchy: driver and vehicle rows carry ready text,
 * while sensor rows carry a name, a value and an alarm state whose colours are resource ids.
 * Because the hierarchy is sealed, the type getter sorts every row into exactly one filter group
 * without an else branch.
 */
package app.sensor.model

import androidx.annotation.ColorRes
import app.ui.vehicle.details.formatting.model.DisplayItemType
import eu.melnera.android.dispatcherapp.R

sealed class DisplayItem {
    abstract val key: String
    abstract val text: String

    /** The filter chip group the row belongs to; driver rows count as vehicle data. */
    val type: DisplayItemType
        get() = when (this) {
            is DriverData, is VehicleData -> DisplayItemType.VEHICLE_STANDARD_DATA
            is SensorItem.DigitalSensorData -> DisplayItemType.DIGITAL_SENSOR
            is SensorItem.AnalogSensorData -> DisplayItemType.ANALOG_SENSOR
            is SensorItem.CanSensorData -> DisplayItemType.CAN_SENSOR
        }

    /**
     * Driver rows also carry an integer id beside their display text.
     */
    data class DriverData(
        override val key: String,
        val icon: Int,
        override val text: String,
        val id: Int
    ) : DisplayItem()

    /**
     * Sensor rows pass key and icon up to this constructor and also override them, so both copies
     * hold the same values.
     */
    sealed class SensorItem(
        override val key: String,
        open val icon: Int
    ) : DisplayItem() {
        abstract val name: String
        abstract val value: String
        abstract val state: SensorState

        /**
         * Each state carries text and icon colour resource ids, with defaults per state: normal
         * emphasis, alarm, or acknowledged alarm.
         */
        sealed class SensorState {
            data class NoAlarm(
                @ColorRes val textColor: Int = R.color.colorText_lightBg_highEmphasis,
                @ColorRes val iconColor: Int = R.color.colorText_lightBg_mediumEmphasis,
            ) : SensorState()

            data class Alarm(
                @ColorRes val textColor: Int = R.color.alarm,
                @ColorRes val iconColor: Int = R.color.alarm,
            ) : SensorState()

            data class Acknowledged(
                @ColorRes val textColor: Int = R.color.alarm_acknowledge,
                @ColorRes val iconColor: Int = R.color.alarm_acknowledge,
            ) : SensorState()
        }

        /**
         * Analog, CAN and digital rows hold the same fields; only the class decides their filter
         * group through type.
         */
        data class AnalogSensorData(
            override val key: String,
            override val icon: Int,
            override val name: String,
            override val value: String,
            val id: String?,
            override val state: SensorState
        ) : SensorItem(key, icon)

        data class CanSensorData(
            override val key: String,
            override val icon: Int,
            override val name: String,
            override val value: String,
            val id: String?,
            override val state: SensorState
        ) : SensorItem(key, icon)

        data class DigitalSensorData(
            override val key: String,
            override val icon: Int,
            override val name: String,
            override val value: String,
            val id: String?,
            override val state: SensorState
        ) : SensorItem(key, icon)

        /**
         * Joins name and value, so name "Door" with value "Yes" gives "Door: Yes".
         */
        override val text: String
            get() = String.format("%s: %s", name, value)
    }

    data class VehicleData(
        override val key: String,
        val icon: Int,
        override val text: String
    ) : DisplayItem()
}
