package eu.melnera.android.dispatcherapp.app.database

import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import d0.a.a_2
import app.map.geo.Projection
import app.data.dao.CarDao
import app.data.dao.DocumentDao
import app.data.dao.DriverDao
import app.data.dao.DriverEventDao
import app.data.dao.EventDao
import app.data.dao.EventSummaryDao
import app.data.dao.MessageDao
import app.data.dao.MessageTemplateDao
import app.data.dao.NotificationDao
import app.data.dao.PoiCoordinateDao
import app.data.dao.PoiDao
import app.data.dao.RouteDao
import app.data.model.PoiCoordinateDbEntity
import app.data.model.PoiEntity
import app.data.model.VehicleFilterEntity
import app.icon.mapping.IconMapper
import eu.melnera.android.dispatcherapp.app.database.dao.VehicleEventDao
import eu.melnera.android.dispatcherapp.app.domainmodels.EventStatus
import eu.melnera.android.dispatcherapp.networking.MDTMessageStatus
import eu.melnera.android.dispatcherapp.networking.model.CarDTO
import eu.melnera.android.dispatcherapp.networking.model.CoordinateModelDTO
import eu.melnera.android.dispatcherapp.networking.model.POIModelDTO
import s.q.s_2

class LocalDataSource {

    val preferences: SharedPreferences
    val poiDao: PoiDao
    val carDao: PoiCoordinateDao
    val poiGroupDao: RouteDao
    val alarmDao: DriverDao
    val eventDao: CarDao
    val driverDao: EventSummaryDao
    val carDao2: DocumentDao
    val messageTemplateDao: MessageTemplateDao
    val mdtMessageDao: MessageDao
    val sensorDao: EventDao
    val vehicleEventDao: VehicleEventDao
    val driverEventDao: DriverEventDao
    val notificationDao: NotificationDao
    val eventStatusMapper: IconMapper

    val gson: Gson

    val stateFlow: s_2<String>
    val preferenceListener: SharedPreferences.OnSharedPreferenceChangeListener

    suspend fun storePoiUpdates(pois: List<POIModelDTO>) {
        // Clear existing POIs
        poiDao.deleteByIds(pois.map { it.id })

        // Map POIs and insert
        val toArray = pois.map { PoiEntity(it.id, it.type, it.name ?: "", it.groupID, it.comment ?: "", it.radius?.toDouble() ?: 0.0, it.color ?: "") }.toTypedArray()
        poiDao.insertAll(*toArray)

        val coordinates = pois.map { poi ->
            when (poi.type) {
                // A null single coordinate produces no coordinate row.
                0 -> listOf(poi.coordinates).filterNotNull()

                1 -> {
                    val center = poi.coordinates
                    val radius = poi.radius

                    // A circle without a centre or radius gets no coordinate rows, but its
                    // PoiEntity row is still inserted, with radius 0.0 when radius is null.
                    if (center != null && radius != null) {
                        // Project the centre onto the map plane and span a square of the radius around it
                        val latRad = Math.toRadians(center.latitude)
                        val angle = (Math.toRadians(center.longitude) - 0.3316125578789226) * Projection.coneConstant
                        val tan = Math.tan((1.5707963267948966 - latRad) / 2.0)
                        // Math.signum puts the sign of tan back, because pow of a negative base
                        // with a fractional exponent gives NaN.
                        val rho = Math.pow(Math.abs(tan), Projection.coneConstant) * Projection.radiusFactor * Math.signum(tan)
                        // Five decimals matches the precision passed to unproject below.
                        val originX = Projection.roundTo(Math.sin(angle) * rho, 5)
                        val originY = Projection.roundTo(Projection.originRho - Math.cos(angle) * rho, 5)

                        // The radius is added to projected coordinates, so the four corners bound
                        // a square around the circle; the corner order traces that square as a
                        // closed ring.
                        val (minLat, minLon) = Projection.unproject(originX - radius, originY - radius, 5)
                        val (maxLat, maxLon) = Projection.unproject(radius + originX, radius + originY, 5)

                        listOf(
                            CoordinateModelDTO(minLat, minLon),
                            CoordinateModelDTO(minLat, maxLon),
                            CoordinateModelDTO(maxLat, maxLon),
                            CoordinateModelDTO(maxLat, minLon)
                        )
                    } else emptyList()
                }

                // A null polygon list produces no coordinate rows.
                2 -> poi.polygonCoordinates ?: emptyList()
                else -> emptyList()
            }.map { coord ->
                PoiCoordinateDbEntity(
                    poiId = poi.id,
                    latitude = coord.latitude,
                    longitude = coord.longitude
                )
            }
        }.flatten()

        // All coordinate rows go in one insert, after every POI row exists.
        carDao.insertAll(*coordinates.toTypedArray())

        a_2.d.a("Updated ${pois.size} POI data!")
    }

    //region Session Handling
    fun saveSessionToken(sessionToken: String){
        preferences.edit { putString("SESSION_TOKEN", sessionToken) }
    }
    //endregion

    fun setShowClusters(value: Boolean){
        // The client id in the key keeps a separate setting for each client.
        preferences.edit { putBoolean("SHOW_CLUSTERS_" + getCurrentClientId(), value) }
    }

    suspend fun updateCars(cars: List<CarDTO>) {
        // Every car is stored with the flag set to true under the current client id.
        val all = cars.map { VehicleFilterEntity(it.carId, getCurrentClientId(), true) }.toTypedArray()
        carDao2.insertArray(*all)
    }

    suspend fun updateEventIds(eventIds: List<Long>, probeStatus: Boolean) {
        driverEventDao.updateFlags(eventIds, probeStatus)
    }

    suspend fun updateMessageStatus(messageIds: List<Int>, status: MDTMessageStatus) {
        mdtMessageDao.markStatusByIds(messageIds, status)
    }

    suspend fun updateVehicleEventAcknowledgeState(messageIds: List<Long>) {
        // Statuses change before findByIds, so the reads below see the new state.
        vehicleEventDao.updateStatuses(messageIds, false, EventStatus.ACTIVE, EventStatus.INACTIVE, EventStatus.ACK)
        val events = vehicleEventDao.findByIds(messageIds)
        events.forEach { event ->
            sensorDao.countByPlate(event.carId, event.sensorCode)
        }
        eventDao.getByIds(events.map { it.carId }).forEach { car ->
            val eventStatus = vehicleEventDao.hasAlarmOrAcknowledgeByCarId(car.carId)
            val direction = when {
                // Ignition off forces -1, the same value used for an unknown direction.
                !car.ignition -> -1
                else -> car.direction ?: -1

            }
            val (eventKey, tachoKey) = eventStatusMapper.buildIconKeys(
                car.tachoStatus1,
                car.ignition,
                direction,
                eventStatus
            )
            // The raw tacho statuses and the mapped icon keys are stored side by side.
            eventDao.countFiltered(
                carId = car.carId,
                activeEvent = eventStatus == EventStatus.ACTIVE,
                ackEvent = eventStatus == EventStatus.ACK,
                eventKey = car.tachoStatus1,
                tachoKey = car.tachoStatus2,
                eventIcon = eventKey,
                tachoIcon = tachoKey
            )
        }
    }

    suspend fun updateVehicleEvents(events: List<Long>, value: Boolean) {
        vehicleEventDao.updateAcknowledged(events, value)
    }
}
