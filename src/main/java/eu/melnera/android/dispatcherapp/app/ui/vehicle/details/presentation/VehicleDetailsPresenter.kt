/*
 * Builds the ordered list of display rows for one vehicle's details screen.
 * fetchVehicleDetailsData reads the stored item order and the vehicle from the local data source,
 * then passes both to createDetailItems. createDetailItems turns the fixed vehicle fields, the
 * optional driver and parking data and the three sensor lists into DisplayItem rows, each with a
 * string key, an icon and formatted text. The rows are then sorted by where their key sits in the
 * stored list. A private extension maps sensor event statuses to alarm states, and a private
 * comparator does the ordering through a key-to-index map.
 */
package eu.melnera.android.dispatcherapp.app.ui.vehicle.details.presentation

import eu.melnera.android.dispatcherapp.R
import eu.melnera.android.dispatcherapp.app.domainmodels.EventStatus
import app.icon.mapping.VehicleTextFormatter
import vehicle.details.formatting.analog.AnalogSensorFormatter
import app.sensor.format.can.CanSensorFormatter
import app.sensor.format.digital.DigitalSensorFormatter
import app.sensor.model.DisplayItem
import vehicle.details.sources.DataSources
import app.dashboard.models.EvreFenItem
import app.dashboard.models.VehicleDetails
import eu.melnera.android.dispatcherapp.app.ui.settings.evrefen.vehicledetails.domain.VehicleDetailsCustomizationInteractor

/**
 * Keeps no state besides the injected collaborators: the two interactors supply the stored order
 * and the vehicle, and the formatters supply every piece of displayed text.
 */
class VehicleDetailsPresenter(
    val vehicleDetailsInteractor: DataSources,
    val vehicleDetailsCustomizationInteractor: VehicleDetailsCustomizationInteractor,
    private val digitalSensorFormatter: DigitalSensorFormatter,
    private val analogSensorFormatter: AnalogSensorFormatter,
    private val canSensorFormatter: CanSensorFormatter,
    private val vehicleDetailsFormatter: VehicleTextFormatter
) {

    /**
     * Returns null only when no vehicle with this id is stored locally. The stored items are still
     * read first in that case, and a found vehicle always yields at least the fixed vehicle rows.
     */
    suspend fun fetchVehicleDetailsData(id: Int): List<DisplayItem>? {
        val storedItems = vehicleDetailsCustomizationInteractor.getStoredItems()

        val vehicle = vehicleDetailsInteractor.localDataSource.getVehicleDetailsByCarId(id)

        return vehicle?.let {
            createDetailItems(storedItems, it)
        }
    }

    /**
     * Each row's key is the only thing the final sort looks at. A key that storedItems does not
     * contain maps to a null index rather than being dropped, so such rows still appear.
     */
    fun createDetailItems(
        storedItems: List<EvreFenItem>,
        vehicle: VehicleDetails
    ): List<DisplayItem> {

        val plate = vehicleDetailsFormatter.formatPlate(vehicle.licensePlate, null, false)
        val licensePlate = DisplayItem.VehicleData(
            "vehicle_plate_number",
            R.drawable.ic_vehicle,
            plate
        )

        val name = vehicleDetailsFormatter.vehicleNameOrEmpty(vehicle.name)
        val vehicleName = DisplayItem.VehicleData(
            "vehicle_name",
            R.drawable.ic_vehicle,
            name
        )

        // A driver row exists only when the matching driver details are present. Null rows are
        // removed later by listOfNotNull, so a missing driver leaves no gap.
        val mainDriver = vehicle.mainDriverDetails?.let {
            DisplayItem.DriverData(
                "main_driver",
                R.drawable.ic_person_white_24dp,
                vehicleDetailsFormatter.textOrEmpty(it.name),
                it.driverId
            )
        }

        val secondDriver = vehicle.secondaryDriverDetails?.let {
            DisplayItem.DriverData(
                "secondary_driver",
                R.drawable.ic_person_white_24dp,
                vehicleDetailsFormatter.textOrEmpty(it.name),
                it.driverId
            )
        }

        val position = vehicleDetailsFormatter.stringOrEmpty(vehicle.geoCodedPosition)
        val geocodedPosition = DisplayItem.VehicleData(
            "last_position_geocoded",
            R.drawable.ic_place_white_24dp,
            position
        )

        val speed = vehicleDetailsFormatter.formatSpeed(vehicle.speed)
        val currentSpeed = DisplayItem.VehicleData(
            "speed",
            R.drawable.ic_baseline_speed_24,
            speed
        )

        val date = vehicleDetailsFormatter.formatDate(vehicle.date)
        val lastPositionTime = DisplayItem.VehicleData(
            "last_position_time",
            R.drawable.ic_location_time,
            date
        )

        val hasIgnition = vehicleDetailsFormatter.yesNo(vehicle.ignition)
        val ignition = DisplayItem.VehicleData(
            "ignition",
            R.drawable.ic_key,
            hasIgnition
        )

        val battery = vehicleDetailsFormatter.formatBattery(vehicle.battery)
        val batteryItem = DisplayItem.VehicleData(
            "battery",
            R.drawable.ic_battery,
            battery
        )

        // A missing trailer plate shows the text of the R.string.empty resource instead of the
        // literal null.
        val trailerLicensePlate =
            vehicle.trailerLicensePlate ?: vehicleDetailsFormatter.context.getString(R.string.empty)
        val trailerPlateNumber = DisplayItem.VehicleData(
            "trailer_plate_number",
            R.drawable.ic_trailer,
            trailerLicensePlate
        )

        // Combines the localized label and the yes or no text, for example "<label>: <yes text>"
        // when officialState is true, even though the row below is keyed "private".
        val isOfficialState =
            vehicleDetailsFormatter.context.getString(R.string.digital_sensor_snsOffi) + ": " +
                if (vehicle.officialState) vehicleDetailsFormatter.context.getString(R.string.yes)
                else vehicleDetailsFormatter.context.getString(R.string.no)

        val privateStatus = DisplayItem.VehicleData(
            "private",
            R.drawable.ic_visibility_grey_24dp,
            isOfficialState
        )

        // The parked row is built only when stopTime is set, and it shows time elapsed through
        // formatTimeAgo.
        val parkedTime = vehicle.stopTime?.let {
            DisplayItem.VehicleData(
                "parked_time",
                R.drawable.ic_local_parking_grey_24dp,
                vehicleDetailsFormatter.formatTimeAgo(it)
            )
        }

        val vehicleItems = listOfNotNull(
            licensePlate,
            vehicleName,
            mainDriver,
            secondDriver,
            geocodedPosition,
            currentSpeed,
            lastPositionTime,
            ignition,
            batteryItem,
            trailerPlateNumber,
            privateStatus,
            parkedTime
        )

        val digitalSensorItems = vehicle.digitalSensors
            .onEach {
                // checked for every sensor name before the items are built; the result is not used
                digitalSensorFormatter.isValid(it.name)
            }
            .map {
                // The raw sensor name doubles as the key, so a sensor is placed by the stored
                // order only if storedItems holds that exact name.
                DisplayItem.SensorItem.DigitalSensorData(
                    it.name,
                    R.drawable.ic_baseline_wifi_tethering_24,
                    digitalSensorFormatter.nameFormatter.resolveName(it.name),
                    digitalSensorFormatter.format(it),
                    it.id,
                    it.eventStatus.mapToEventType()
                )
            }

        val analogSensorItems = vehicle.analogSensors
            .onEach {
                // checked for every sensor name before the items are built; the result is not used
                analogSensorFormatter.isSupportedName(it.name)
            }
            .map {
                DisplayItem.SensorItem.AnalogSensorData(
                    it.name,
                    R.drawable.ic_baseline_wifi_tethering_24,
                    analogSensorFormatter.nameFormatter.resolveSensorName(it.name),
                    analogSensorFormatter.formatAnalogSensor(it),
                    it.id,
                    it.eventStatus.mapToEventType()
                )
            }

        // Unlike the digital and analog lists, CAN sensors get no name check before their rows are
        // built.
        val canSensorItems = vehicle.canSensors.map {
            DisplayItem.SensorItem.CanSensorData(
                it.name,
                R.drawable.ic_baseline_wifi_tethering_24,
                canSensorFormatter.nameFormatter.resolveName(it.name),
                canSensorFormatter.format(it),
                it.id,
                it.eventStatus.mapToEventType()
            )
        }

        // create the sort order
        val items = storedItems.mapIndexed { index, item -> item.key to index }.toMap()

        // nullsFirst puts rows whose key is not stored ahead of all stored ones. Because
        // sortedWith is stable, those rows keep build order: vehicle, digital, analog, then CAN.
        // Example: stored keys [speed, vehicle_name] give {speed=0, vehicle_name=1}, so every
        // unlisted row comes first, then speed, then vehicle_name. With duplicate keys in
        // storedItems, toMap keeps the last index.
        return listOf(
            vehicleItems,
            digitalSensorItems,
            analogSensorItems,
            canSensorItems
        ).flatten().sortedWith(
            ItemOrderComparator<DisplayItem>(
                comparator = nullsFirst(naturalOrder()),
                map = items
            )
        )
    }

    /**
     * The when covers all three statuses, and each call creates a new state object.
     */
    private fun EventStatus.mapToEventType() = when (this) {
        EventStatus.INACTIVE -> DisplayItem.SensorItem.SensorState.NoAlarm()
        EventStatus.ACK -> DisplayItem.SensorItem.SensorState.Acknowledged()
        EventStatus.ACTIVE -> DisplayItem.SensorItem.SensorState.Alarm()
    }

    /**
     * Orders items by the index that the map gives each item's key, with the null handling
     * supplied by the wrapped comparator.
     */
    private class ItemOrderComparator<T>(
        private val comparator: Comparator<Int?>,
        private val map: Map<String, Int>
    ) : Comparator<T> {
        override fun compare(o1: T, o2: T): Int = comparator.compare(
            map[(o1 as DisplayItem).key],
            map[(o2 as DisplayItem).key]
        )
    }
}
