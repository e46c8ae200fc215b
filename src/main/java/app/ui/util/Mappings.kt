package app.ui.util

import app.dashboard.models.AnalogSensor
import app.dashboard.models.DigitalSensor
import app.dashboard.models.EvreFenItem
import app.dashboard.models.TachoDetails
import app.dashboard.models.VehicleDetails
import app.dashboard.models.VehicleDriverDetails
import app.data.model.EvreFenEntity
import app.data.model.VehicleDetailsDatabaseView
import app.map.here.model.Coordinate
import eu.melnera.android.dispatcherapp.app.domainmodels.EvreFenItemType
import java.util.Date

/**
 * One vehicle row of the database view as the screens show it. The sensor table keeps one row per
 * sensor: a digital value makes a digital sensor, every other row an analog one (the table no longer
 * tells CAN sensors apart, so that list stays empty). A missing position is 0,0.
 */
fun VehicleDetailsDatabaseView.toVehicleDetails() = VehicleDetails(
    carId, plateNumber, name, vehicleMainDriverName, vehicleSecondaryDriverName, trailer,
    geoCodedLastPosition, positionDateTime?.let { Date(it) }, speed, stopTime, direction, ignition,
    battery, Coordinate(latitude ?: 0.0, longitude ?: 0.0), officialState, hasMdt, tachoStatus1,
    tachoStatus2, iconWithTacho, iconWithoutTacho, off ?: false, isTrailer, eventStatus,
    sensors.mapNotNull { s -> s.valueDigital?.let { DigitalSensor(s.sensorId, s.name, it, s.eventStatus) } },
    sensors.filter { it.valueDigital == null }
        .map { AnalogSensor(it.sensorId, it.name, it.unitOfMeasurement, it.valueAnalog, it.eventStatus) },
    emptyList(),
    mainDriverId?.let { VehicleDriverDetails(it, mainDriverName, mainDriverEmail, mainDriverPhoneNumber, mainDriverCardNumber) },
    TachoDetails(
        mainDriverRemainingDailyDriveTime, mainDriverRemainingDailyRestTime, mainDriverRemainingDriveTime,
        mainDriverRemainingRestTime, mainDriverRemainingRestTimeToCompensate,
        mainDriverRemainingTimeToStartDailyRest, mainDriverRemainingTwoWeeklyDriveTime,
        mainDriverRemainingWeeklyDriveTime, mainDriverRemainingWeeklyRestTime
    ),
    secondaryDriverId?.let { VehicleDriverDetails(it, secondaryDriverName, secondaryDriverEmail, secondaryDriverPhoneNumber, secondaryDriverCardNumber) }
)

/** The stored form keeps the type by its name. */
fun EvreFenEntity.toEvreFenItem() = EvreFenItem(key, EvreFenItemType.valueOf(type))

fun EvreFenItem.toEvreFenEntity() = EvreFenEntity(key, type.name)
