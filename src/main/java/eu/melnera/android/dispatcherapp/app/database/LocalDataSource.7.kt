package eu.melnera.android.dispatcherapp.app.database

import com.google.gson.Gson
import com.google.gson.internal.bind.util.ISO8601Utils
import app.data.dao.CarDao
import dispatcher.android.app.core.main.data.dao.SensorDao
import dispatcher.android.app.core.main.data.dao.VehiclePositionDao
import app.data.model.SensorEntity
import app.data.model.VehiclePositionDbEntity
import dispatcher.android.app.core.main.ui.map.marker.icon.CustomIconMapper
import eu.melnera.android.dispatcherapp.app.database.dao.VehicleEventDao
import eu.melnera.android.dispatcherapp.app.domainmodels.EventStatus
import eu.melnera.android.dispatcherapp.networking.model.LastPositionDTO
import eu.melnera.android.dispatcherapp.networking.model.getDigitalSensorsMap
import java.text.ParsePosition

class LocalDataSource(
    val carDao: CarDao,
    val positionDao: VehiclePositionDao,
    val sensorDao: SensorDao,
    val vehicleEventDao: VehicleEventDao,
    val eventStatusMapper: CustomIconMapper,
    val gson: Gson
) {
    /**
     * Stores the given last positions together with their digital sensors, then links every
     * vehicle to its new position and refreshes its tacho status and icon keys.
     */
    suspend fun storeLastPositionUpdates(data: List<LastPositionDTO>) {
        val positions = data.map {
            // A null date gives a null timestamp. A malformed date makes ISO8601Utils.parse throw
            // ParseException, which aborts the whole batch before anything is written.
            val gpsTimestamp = it.date?.let { date ->
                ISO8601Utils.parse(date, ParsePosition(0))
            }
            val digitalSensors = it.getDigitalSensorsMap()
            // If the sensor is absent from the map, the vehicle is treated as having a GPS fix.
            val havingGpsFix = digitalSensors["snsOffi"] ?: true
            // Without an ignition flag, any speed above 0 counts as ignition on. A null speed
            // counts as 0, so ignition is off.
            val ignitionOn = it.ignition ?: ((it.speed ?: 0) > 0)
            // Sensor rows are written while mapping, before any position row is inserted, and
            // always with EventStatus.INACTIVE.
            it.digitalSensors.map { sensor ->
                SensorEntity(
                    carId = it.carId,
                    name = sensor.name,
                    valueDigital = sensor.value,
                    sensorId = sensor.sensorId,
                    eventStatus = EventStatus.INACTIVE
                )
            }.forEach {
                val updated = sensorDao.updateDetails(
                    carId = it.carId,
                    name = it.name,
                    sensorId = it.sensorId,
                    unitOfMeasurement = it.unitOfMeasurement,
                    valueAnalog = it.valueAnalog,
                    valueDigital = it.valueDigital
                )
                // No stored row for this sensor yet: insert it
                if (updated == 0) {
                    sensorDao.insert(
                        it.carId,
                        it.name,
                        it.unitOfMeasurement,
                        it.valueAnalog,
                        it.valueDigital,
                        it.sensorId
                    )
                }
            }
            val gpsStopTimestamp = it.stopTime?.let { timestamp ->
                ISO8601Utils.parse(timestamp, ParsePosition(0))
            }
            VehiclePositionDbEntity(
                carId = it.carId,
                direction = it.direction,
                latitude = it.latitude,
                longitude = it.longitude,
                timestamp = gpsTimestamp?.time,
                speed = it.speed,
                stopTime = gpsStopTimestamp?.time,
                battery = it.battery,
                address = it.address ?: "",
                havingGpsFix = havingGpsFix,
                ignition = ignitionOn
            )
        }
        // zip pairs positions and ids by index, so this relies on insertAll returning ids in input
        // order.
        val positionIds = positions.toTypedArray().let {
            positionDao.insertAll(*it)
        }
        // With empty input, nothing is inserted and no car is touched.
        positions.zip(positionIds).forEach { (vehiclePosition, vehiclePositionId) ->
            carDao.updateTimestamp(vehiclePosition.carId, vehiclePositionId)
            // The car may be missing, in which case null tacho statuses are passed on.
            val vehicle = carDao.getById(vehiclePosition.carId)
            val hasAlarm = vehicleEventDao.hasAlarmOrAcknowledgeByCarId(vehiclePosition.carId)
            val ignition = vehiclePosition.ignition
            // Direction only counts when ignition is on and known. For example, ignition off with
            // direction 90 gives -1.
            val directionValue =
                if (ignition && vehiclePosition.direction != null) vehiclePosition.direction else -1
            val (overlayIcon, markerIcon) = eventStatusMapper.buildIconKeys(
                vehicle?.tachoStatus1,
                ignition,
                directionValue,
                hasAlarm
            )
            carDao.countByStatus(
                carId = vehiclePosition.carId,
                tacho1 = vehicle?.tachoStatus1,
                tacho2 = vehicle?.tachoStatus2,
                overlayIcon = overlayIcon,
                markerIcon = markerIcon
            )
        }
        d0.a.a_2.d.a("Updated ${data.size} position data!")
    }

}
