/*
 * Immutable snapshot of one vehicle's state, grouping identity, assigned drivers, last position
 * and motion, tacho statuses and sensor readings in one value.
 */
package app.dashboard.models

import app.map.here.model.Coordinate
import eu.melnera.android.dispatcherapp.app.domainmodels.EventStatus
import eu.melnera.android.dispatcherapp.networking.TachoStatus
import java.util.Date

/**
 * As a data class it gets equals, hashCode and copy over all these properties. Driver names,
 * trailer plate, date, stop time, direction, battery, tacho statuses and driver details may be
 * null, while position, the geocoded address and the main driver's tacho details are always
 * required.
 */
data class VehicleDetails(
    val carID: Int,
    val licensePlate: String,
    val name: String,
    val vehicleMainDriver: String?,
    val vehicleSecondaryDriver: String?,
    val trailerLicensePlate: String?,
    val geoCodedPosition: String,
    val date: Date?,
    val speed: Int,
    val stopTime: Long?,
    val direction: Int?,
    val ignition: Boolean,
    val battery: Double?,
    val position: Coordinate,
    val officialState: Boolean,
    val hasMdt: Boolean,
    val tachoStatus1: TachoStatus?,
    val tachoStatus2: TachoStatus?,
    val iconWithTacho: String,
    val iconWithoutTacho: String,
    val off: Boolean,
    val isTrailer: Boolean,
    val eventStatus: EventStatus,
    val digitalSensors: List<DigitalSensor>,
    val analogSensors: List<AnalogSensor>,
    val canSensors: List<CanSensor>,
    val mainDriverDetails: VehicleDriverDetails?,
    val mainDriverTachoDetails: TachoDetails,
    val secondaryDriverDetails: VehicleDriverDetails?
)
