/*
 * Turns one vehicle snapshot plus one customization entry into a display cell. buildDataItem
 * branches first on the entry's type. For car and tacho data it then branches on the key, takes
 * the text from an injected formatter and picks a fixed drawable for that key. For sensor data it
 * instead looks the key up by sensor name, trying digital, then analog, then CAN sensors. Unlisted
 * car or tacho keys throw, so callers may only pass the keys handled here; the class keeps no
 * state besides its collaborators.
 */
package app.ui.vehiclelist.display

import eu.melnera.android.dispatcherapp.app.domainmodels.EvreFenItemType
import app.dashboard.models.EvreFenItem
import app.dashboard.models.VehicleDetails
import app.icon.mapping.VehicleTextFormatter
import vehicle.details.formatting.analog.AnalogSensorFormatter
import app.sensor.format.can.CanSensorFormatter
import app.sensor.format.digital.DigitalSensorFormatter
import app.status.TachoStatusLabels
import d.a.a.a.a.view.StringResolver
import eu.melnera.android.dispatcherapp.R
import javax.inject.Inject

class CustomizedDataFormatter @Inject constructor(
        private val vehicleDetailsFormatter: VehicleTextFormatter,
        private val driverTimeFormatter: TachoStatusLabels,
        private val drivingTimeValueFormatter: DrivingTimeValueFormatter,
        private val analogSensorFormatter: AnalogSensorFormatter,
        private val digitalSensorFormatter: DigitalSensorFormatter,
        private val canSensorFormatter: CanSensorFormatter,
        private val stringProvider: StringResolver
         ) {
    /**
     * Every branch copies customizationItem.key into dataKey unchanged. The when over type is a
     * returned expression with no else, so a new EvreFenItemType value stops this from compiling
     * until a branch for it is added.
     */
    fun buildDataItem(vehicle: VehicleDetails, customizationItem: EvreFenItem): CustomizableDataItem {
        return when(customizationItem.type) {
            EvreFenItemType.CAR_DATA -> {
                when (customizationItem.key) {
                    "drivers" -> {
                        val driver1 = vehicle.vehicleMainDriver
                        val driver2 = vehicle.vehicleSecondaryDriver

                        // The main driver goes on the first line and the optional second driver on
                        // the next. For example, "A" and "B" give "A\nB", while null and "B" give
                        // the R.string.empty text followed by "\nB".
                        val strBuilder = StringBuilder()
                        if (!driver1.isNullOrBlank()) {
                            strBuilder.append(driver1)
                        } else {
                            // A null or blank main driver is replaced by the R.string.empty text,
                            // read through the text formatter's context rather than
                            // stringProvider.
                            strBuilder.append(vehicleDetailsFormatter.context.getString(R.string.empty))
                        }

                        // A missing second driver adds no line and no placeholder.
                        if (!driver2.isNullOrBlank()) {
                            strBuilder.append("\n")
                            strBuilder.append(driver2)
                        }

                        // This uses the same blank test as the line above, so the single-person
                        // icon appears exactly when the text has one line and the people icon when
                        // it has two. Only this key sets a trailing icon.
                        CustomizableDataItem(
                                dataKey = customizationItem.key,
                                text = strBuilder.toString(),
                                leadingIcon = if (vehicle.vehicleSecondaryDriver.isNullOrBlank()) R.drawable.ic_person_white_24dp else R.drawable.ic_people_white_24dp,
                                trailingIcon = R.drawable.ic_list_black_24dp)
                    }
                    "trailer_plate_number" -> {
                        // Only a null trailer plate falls back to the empty resource; a blank
                        // plate is shown as it is, unlike the blank check in the drivers branch.
                        CustomizableDataItem(
                                dataKey = customizationItem.key,
                                text = vehicle.trailerLicensePlate ?: vehicleDetailsFormatter.context.getString(R.string.empty),
                                leadingIcon = R.drawable.ic_trailer)
                    }
                    "vehicle_plate_number" -> CustomizableDataItem(
                            dataKey = customizationItem.key,
                            text = vehicleDetailsFormatter.formatPlate(vehicle.licensePlate, null, false),
                            leadingIcon = R.drawable.ic_vehicle)
                    "vehicle_name" -> CustomizableDataItem(
                            dataKey = customizationItem.key,
                            text = vehicleDetailsFormatter.vehicleNameOrEmpty(vehicle.name),
                            leadingIcon = R.drawable.ic_vehicle)
                    "ignition" -> CustomizableDataItem(
                            dataKey = customizationItem.key,
                            text = vehicleDetailsFormatter.yesNo(vehicle.ignition),
                            leadingIcon = R.drawable.ic_key)
                    "last_position_time" -> CustomizableDataItem(
                            dataKey = customizationItem.key,
                            text = vehicleDetailsFormatter.formatDate(vehicle.date),
                            leadingIcon = R.drawable.ic_location_time)
                    "last_position_geocoded" -> CustomizableDataItem(
                            dataKey = customizationItem.key,
                            text = vehicleDetailsFormatter.stringOrEmpty(vehicle.geoCodedPosition),
                            leadingIcon = R.drawable.ic_place_white_24dp)
                    "battery" -> CustomizableDataItem(
                            dataKey = customizationItem.key,
                            text = vehicleDetailsFormatter.formatBattery(vehicle.battery),
                            leadingIcon = R.drawable.ic_battery)
                    else -> {
                        // A car-data key not listed above, a typo included, raises
                        // IllegalStateException. VehicleListRepositoryImpl calls this inside an Rx
                        // map, so there the throw surfaces as an error on its Flowable.
                        throw IllegalStateException("Unknown key in display customization")
                    }
                }
            }
            // Every key except tacho_status reads from mainDriverTachoDetails, so these values
            // describe the main driver only. Null durations become the empty resource through
            // DrivingTimeValueFormatter.formatTime.
            EvreFenItemType.TACHO_DATA -> {
                when (customizationItem.key) {
                    "tacho_status" -> CustomizableDataItem(
                            dataKey = customizationItem.key,
                            text = driverTimeFormatter.getStateLabel(vehicle.tachoStatus1),
                            leadingIcon = R.drawable.ic_tachograph)
                    "remainingDailyDriveTime" -> CustomizableDataItem(
                            dataKey = customizationItem.key,
                            text = drivingTimeValueFormatter.formatTime(vehicle.mainDriverTachoDetails.remainingDailyDriveTime),
                            leadingIcon = R.drawable.ic_tachograph)
                    "remainingDriveTime" -> CustomizableDataItem(
                            dataKey = customizationItem.key,
                            text = drivingTimeValueFormatter.formatTime(vehicle.mainDriverTachoDetails.remainingDriveTime),
                            leadingIcon = R.drawable.ic_tachograph)
                    "remainingDailyRestTime" -> CustomizableDataItem(
                            dataKey = customizationItem.key,
                            text = drivingTimeValueFormatter.formatTime(vehicle.mainDriverTachoDetails.remainingDailyRestTime),
                            leadingIcon = R.drawable.ic_tachograph)
                    "remainingRestTime" -> CustomizableDataItem(
                            dataKey = customizationItem.key,
                            text = drivingTimeValueFormatter.formatTime(vehicle.mainDriverTachoDetails.remainingRestTime),
                            leadingIcon = R.drawable.ic_tachograph)
                    "remainingTimeToStartDailyRest" -> CustomizableDataItem(
                            dataKey = customizationItem.key,
                            text = drivingTimeValueFormatter.formatTime(vehicle.mainDriverTachoDetails.remainingTimeToStartDailyRest),
                            leadingIcon = R.drawable.ic_tachograph)
                    "remainingTwoWeeklyDriveTime" -> CustomizableDataItem(
                            dataKey = customizationItem.key,
                            text = drivingTimeValueFormatter.formatTime(vehicle.mainDriverTachoDetails.remainingTwoWeeklyDriveTime),
                            leadingIcon = R.drawable.ic_tachograph)
                    "remainingRestTimeToCompensate" -> CustomizableDataItem(
                            dataKey = customizationItem.key,
                            text = drivingTimeValueFormatter.formatTime(vehicle.mainDriverTachoDetails.remainingRestTimeToCompensate),
                            leadingIcon = R.drawable.ic_tachograph)
                    "remainingWeeklyDriveTime" -> CustomizableDataItem(
                            dataKey = customizationItem.key,
                            text = drivingTimeValueFormatter.formatTime(vehicle.mainDriverTachoDetails.remainingWeeklyDriveTime),
                            leadingIcon = R.drawable.ic_tachograph)
                    "remainingWeeklyRestTime" -> CustomizableDataItem(
                            dataKey = customizationItem.key,
                            text = drivingTimeValueFormatter.formatTime(vehicle.mainDriverTachoDetails.remainingWeeklyRestTime),
                            leadingIcon = R.drawable.ic_tachograph)
                    else -> {
                        // Unlisted tacho keys fail the same way as unlisted car keys.
                        throw IllegalStateException("Unknown key in display customization")
                    }
                }
            }
            // A later list is searched only while the result from the earlier one is still null,
            // so the priority is digital, then analog, then CAN. A name present in several lists
            // shows the digital value.
            EvreFenItemType.SENSOR_DATA -> {
                val key = customizationItem.key
                // firstOrNull means that if a list holds two sensors with the same name, only the
                // first is used.
                val digitalSensor = vehicle.digitalSensors.firstOrNull { it.name == key }
                val value = if (digitalSensor != null) digitalSensorFormatter.format(digitalSensor) else null
                val value2 = if (value == null) vehicle.analogSensors.firstOrNull { it.name == key }
                        ?.let { analogSensorFormatter.formatAnalogSensor(it) } else value
                val value3 = if (value2 == null) vehicle.canSensors.firstOrNull { it.name == key }
                        ?.let { canSensorFormatter.format(it) } else value2
                // A key that matches no sensor in any of the three lists yields the R.string.empty
                // text rather than an exception, unlike unknown car or tacho keys.
                val sensorValue2 = value3 ?: stringProvider.getString(R.string.empty)
                // All sensor cells share one leading icon, whichever list matched.
                CustomizableDataItem(
                        dataKey = customizationItem.key,
                        text = sensorValue2,
                        leadingIcon = R.drawable.ic_baseline_wifi_tethering_24)
            }
        }
    }
}
