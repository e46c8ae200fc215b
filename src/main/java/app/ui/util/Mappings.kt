package app.ui.util

import app.dashboard.models.AnalogSensor
import app.dashboard.models.DigitalSensor
import app.dashboard.models.EvreFenItem
import app.dashboard.models.POI
import app.dashboard.models.POIGeometry
import app.dashboard.models.POIProperties
import app.dashboard.models.POIType
import app.data.model.POIWithCoordinatesEntity
import eu.melnera.android.dispatcherapp.networking.model.POI_TYPE_CIRCLE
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

/** [toEvreFenItem] as a plain function, for `map(::toDisplayCustomizationItem)`. */
fun toDisplayCustomizationItem(entity: EvreFenEntity) = entity.toEvreFenItem()

/**
 * A stored POI as the map draws it: a circle (type 0) is a point with its radius, a square (1) or
 * polygon (2) a closed area; its group names the category. Stroke width and fill opacity are not
 * stored, so they take POIProperties' defaults, and the area is filled in the POI's colour.
 */
fun POIWithCoordinatesEntity.toPOI(): POI {
    val defaults = POIProperties()
    return POI(
        poi.id,
        POIProperties(
            poi.name, poi.categoryId, poiGroup.firstOrNull()?.name.orEmpty(), poi.comment, poi.radius,
            poi.color, defaults.strokeWidth, poi.color, defaults.fillOpacity
        ),
        POIGeometry(
            if (poi.type == POI_TYPE_CIRCLE) POIType.PointType else POIType.PolygonType,
            coordinates.map { Coordinate(it.latitude, it.longitude) }.toMutableList()
        )
    )
}
