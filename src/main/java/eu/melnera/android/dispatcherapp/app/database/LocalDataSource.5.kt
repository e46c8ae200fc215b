package eu.melnera.android.dispatcherapp.app.database

import android.content.SharedPreferences
import app.data.dao.CarDao
import app.data.dao.DocumentDao
import app.data.dao.DriverDao
import app.data.dao.DriverEventDao
import app.data.dao.DrivingTimeDao
import app.data.dao.EventDao
import app.data.dao.EventSummaryDao
import app.data.dao.MessageTemplateDao
import app.data.dao.PoiCoordinateDao
import app.data.dao.RouteDao
import app.data.model.SensorEventEntity
import app.icon.mapping.IconMapper
import com.google.gson.Gson
import com.google.gson.internal.bind.util.ISO8601Utils
import eu.melnera.android.dispatcherapp.app.database.dao.VehicleEventDao
import eu.melnera.android.dispatcherapp.app.database.entity.driverevent.DriverEventEntity
import eu.melnera.android.dispatcherapp.app.domainmodels.EventStatus
import eu.melnera.android.dispatcherapp.networking.model.ClientEventModelDTO
import s.q.s_2
import timber.log.Timber
import java.text.ParsePosition
import java.util.Locale

class LocalDataSource(
    val carDao: PoiCoordinateDao
    , val poiGroupDao: RouteDao
    , val alarmDao: DriverDao
    , val eventDao: CarDao
    , val driverDao: EventSummaryDao
    , val carDao2: DocumentDao
    , val drivingTimeDao: DrivingTimeDao
    , val messageTemplateDao: MessageTemplateDao
    , val sensorDao: EventDao
    , val vehicleEventDao: VehicleEventDao
    , val driverEventDao: DriverEventDao
    , val eventStatusMapper: IconMapper,
    val gson: Gson,
    val stateFlow: s_2<String>,
    val preferenceListener: SharedPreferences.OnSharedPreferenceChangeListener
) {

    /**
     * Stores the incoming client events: sensor and driver (tacho) events are updated or
     * inserted, then the alarm state and icons of the affected vehicles are refreshed.
     */
    suspend fun storeEvents(data: List<ClientEventModelDTO>) {
        // Keeps only events with an eventId whose type is SENSOR with sensorId and sensorName set,
        // or TACHO with drivingTimeId set; every other type is dropped here.
        val filteredData = data.filter { clientEventModelDTO ->
            val isSensorType = clientEventModelDTO.type == ClientEventModelDTO.Type.SENSOR.toString()
            val isTachoType = clientEventModelDTO.type == ClientEventModelDTO.Type.TACHO.toString()

            if(clientEventModelDTO.eventId != null &&
                (
                        (isSensorType && clientEventModelDTO.sensorId != null && clientEventModelDTO.sensorName != null) ||

                                (isTachoType && clientEventModelDTO.drivingTimeId != null)
                        )
            )
                true   else false
        }

        val sensorList = filteredData.filter {
            it.type == ClientEventModelDTO.Type.SENSOR.toString()
        }

        // After the filter above, every non-SENSOR entry is a TACHO event, so this list holds
        // exactly the tacho events.
        val driverList = filteredData.filter {
            it.type != ClientEventModelDTO.Type.SENSOR.toString()
        }

        val sensorEntities = sensorList.map { clientEventModel ->

            val isReadByThisDevice = false

            // The eventId!! cannot fail because of the filter; an unknown status name or an
            // unparsable startDate throws out of storeEvents.
            SensorEventEntity(
                eventId = clientEventModel.eventId!!,
                sourceId = clientEventModel.sourceId,
                sensorId = clientEventModel.sensorId,
                sensorName = clientEventModel.sensorName ?: "",
                status = EventStatus.valueOf(clientEventModel.status),
                isContinous = clientEventModel.isContinous,
                startDate = ISO8601Utils.parse(clientEventModel.startDate, ParsePosition(0)).time,
                endDate = clientEventModel.endDate?.let {
                    ISO8601Utils.parse(it, ParsePosition(0)).time
                },
                ackRequired = clientEventModel.ackRequired,
                text = clientEventModel.text.toString(),
                isRead = isReadByThisDevice
            )
        }

        // Upsert: update returns the number of rows changed, so 0 means no stored row with this
        // key exists yet and the entity is inserted instead.
        sensorEntities.forEach {
            val res = vehicleEventDao.update(it)
            if (res == 0) {
                vehicleEventDao.insert(it)
            }
        }

        // Only IllegalStateException is caught, and the failing event is skipped through
        // mapNotNull; any other exception still aborts the whole call.
        val driverEntities = driverList.mapNotNull { clientEventModel ->
            try {
                val isReadByThisDevice = false

                DriverEventEntity(
                    eventId = clientEventModel.eventId!!,
                    sourceId = clientEventModel.sourceId,
                    drivingTimeId = DriverEventEntity.DrivingTimeType.fromKey(
                        x.p.f.e(clientEventModel.drivingTimeId!!, Locale.ROOT)
                    ),
                    status = EventStatus.valueOf(clientEventModel.status),
                    isContinous = clientEventModel.isContinous,
                    startDate = ISO8601Utils.parse(
                        clientEventModel.startDate,
                        ParsePosition(0)
                    ).time,
                    endDate = clientEventModel.endDate?.let {
                        ISO8601Utils.parse(it, ParsePosition(0)).time
                    },
                    ackRequired = clientEventModel.ackRequired,
                    text = clientEventModel.text.toString(),
                    isRead = isReadByThisDevice
                )
            } catch (ex: IllegalStateException) {
                Timber.e(ex, "Nem megfelelo drivingTimeId jott a szervertol")
                null
            }
        }

        driverEntities.forEach {
            val res = driverEventDao.update(it)
            if (res == 0) {
                driverEventDao.insert(it)
            }
        }

        // The sensorId!! is safe because sensor events without a sensorId were filtered out.
        sensorList.forEach { dto ->
            sensorDao.countByPlate(dto.sourceId, dto.sensorId!!)
        }
        // A vehicle with several events appears several times here, so the loop below refreshes
        // the same vehicle more than once.
        val ids = filteredData.map { it.sourceId }
        val infos = eventDao.getByIds(ids)
        filteredData.forEach { dto ->
            val info = infos.find { it.carId == dto.sourceId } ?: return@forEach

            // van-e aktív/ACK esemény
            val alarmStatus = vehicleEventDao.hasAlarmOrAcknowledgeByCarId(info.carId)

            // A direction of -1 is passed when the ignition is off or no direction is known.
            val direction = if (info.ignition && info.direction != null) info.direction else -1
            val iconKeys = eventStatusMapper.buildIconKeys(
                vehicleStatus = info.tachoStatus1,
                isStartStop = info.ignition,
                direction = direction,
                alarmStatus = alarmStatus
            )

            // This runs after the sensor upserts, so the alarm state read above already includes
            // the events stored in this call.
            eventDao.countFiltered(
                id = info.carId,
                isActive = alarmStatus == EventStatus.ACTIVE,
                isAck = alarmStatus == EventStatus.ACK,
                tachoStatus1 = info.tachoStatus1,
                tachoStatus2 = info.tachoStatus2,
                icon = iconKeys.first,
                iconDark = iconKeys.second
            )
        }
    }

}
