package eu.melnera.android.dispatcherapp.app.database

import android.content.SharedPreferences
import android.database.sqlite.SQLiteConstraintException

import com.google.gson.Gson
import com.google.gson.internal.bind.util.ISO8601Utils

import eu.melnera.android.dispatcherapp.app.ui.vehicles.status.mapper.EventStatusMapper
import app.data.dao.CarDao
import app.data.dao.DocumentDao
import app.data.dao.DriverDao
import app.data.dao.EventDao
import app.data.dao.EventSummaryDao
import app.data.dao.MessageTemplateDao
import app.data.dao.NotificationDao
import app.data.dao.PoiCoordinateDao
import app.data.dao.PoiDao
import app.data.dao.RouteDao
import app.data.model.VehicleMasterDataDbEntity
import d.a.a.a.a.session.SessionHolder
import shared.text.util.strings.ext.removeAccents

import eu.melnera.android.dispatcherapp.app.database.dao.VehicleEventDao
import eu.melnera.android.dispatcherapp.app.database.entity.NotificationEntity
import eu.melnera.android.dispatcherapp.app.domainmodels.EventStatus
import eu.melnera.android.dispatcherapp.networking.TachoStatus
import eu.melnera.android.dispatcherapp.networking.model.CarDTO
import eu.melnera.android.dispatcherapp.networking.model.CarTachoGraphStatusModelDTO
import eu.melnera.android.dispatcherapp.networking.model.ClientNotificationModelDTO

import java.text.ParsePosition
import java.util.Locale

class LocalDataSource(
    private val poiDao: PoiDao,
    private val poiCoordinateDao: PoiCoordinateDao,
    private val poiGroupDao: RouteDao,
    private val alarmDao: DriverDao,
    private val carDao: CarDao,
    private val driverDao: EventSummaryDao,
    private val carDao2: DocumentDao,
    private val messageTemplateDao: MessageTemplateDao,
    private val sensorDao : EventDao,
    private val vehicleEventDao : VehicleEventDao,
    private val notificationDao : NotificationDao,
    private val eventStatusMapper : EventStatusMapper,
    private val gson : Gson,
    private val stateFlow: s.q.s_2<String>,
    private val preferenceListener: SharedPreferences.OnSharedPreferenceChangeListener
) {

    suspend fun storeCarDataUpdates(cars: List<CarDTO>) {
        val carsListForDB = cars.map { carData ->
            val carId = carData.carId

            // The chat icon is shown only when the "MDTMessagesMobile" function is enabled for this car
            val isChatEnabled = if (SessionHolder.sessionObj?.enabledDisabledCarsForBusFunc?.containsKey("MDTMessagesMobile") == true) {
                val enabledCars = SessionHolder.sessionObj?.enabledDisabledCarsForBusFunc?.get("MDTMessagesMobile")?.first
                SessionHolder.sessionObj?.enabledDisabledCarsForBusFunc?.get("MDTMessagesMobile")?.second?.let {
                    if (enabledCars != null) {
                        x.f.k.E(enabledCars, it).contains(carId)
                    } else {
                        // With no first set, every car not listed in the second set gets the chat
                        // icon.
                        carId !in it
                    }
                } ?: false
            } else {
                // Without the function key in the session, no car gets the chat icon.
                false
            }

            // The single status yields at most one flag. ACTIVE sets hasAlarm, ACK sets
            // hasAlarmAck, and any other value leaves both false.
            val carTasksWithAckStatus = vehicleEventDao.hasAlarmOrAcknowledgeByCarId(carId)

            VehicleMasterDataDbEntity(
                carId = carData.carId.toLong(),
                plateNo = carData.plateNumber ?: "",
                displayName = carData.name ?: "",
                mainDriver = carData.mainDriver,
                mainDriverAscii = carData.mainDriver?.removeAccents(),
                mainDriverId = carData.mainDriverId,
                secondaryDriver = carData.secondaryDriver,
                secondaryDriverAscii = carData.secondaryDriver?.removeAccents(),
                secondaryDriverId = carData.secondaryDriverId,
                trailer = carData.trailer,
                null,
                chatIconVisibility = isChatEnabled,
                off = carData.off ?: false,
                isTrailer = carData.isTrailer,
                null,
                null,
                "",
                "",
                hasAlarm = carTasksWithAckStatus == EventStatus.ACTIVE,
                hasAlarmAck = carTasksWithAckStatus == EventStatus.ACK,
            )
        }
        carsListForDB.forEach { car ->
            val result = carDao.updateCar(car.carId,
                car.mainDriver,
                car.mainDriverAscii,
                car.mainDriverId,
                car.secondaryDriver,
                car.secondaryDriverAscii,
                car.secondaryDriverId,
                car.trailer,
                car.off,
                car.isTrailer)

            // A zero row count means no row exists for this carId yet, so the full entity is
            // inserted. Existing rows only get the driver, trailer and off fields refreshed, and
            // their other columns stay as they are.
            if(result == 0){
                carDao.insert(car)
            }
        }
        // The count is the input size, whether each car was updated or inserted.
        d0.a.a_2.d.a("Updated ${cars.size} car data!")
    }

    suspend fun storeCarTachoGraphStatusData(cars: List<CarTachoGraphStatusModelDTO>) {
        val carIds = cars.map { it.carId }

        // One query loads all cars in the batch instead of one lookup per car.
        val vehicleUpdInfos = carDao.getByIds(carIds)
        cars.forEach { carTachoStatusData ->
            val carVehicleInfo = vehicleUpdInfos.find { it.carId == carTachoStatusData.carId }
            // Cars without a stored master-data row are skipped, so tacho status is only kept once
            // storeCarDataUpdates has inserted the car.
            if (carVehicleInfo == null)
                return@forEach

            val vehicleIsActiveTasks = vehicleEventDao.hasAlarmOrAcknowledgeByCarId(carVehicleInfo.carId)

            val drivingStatus = TachoStatus.fromAttrValue(carTachoStatusData.dStatus1)

            val vehicleActiveCondition = carVehicleInfo.isEngineOn
            // -1 is passed when the engine is off or direction is missing.
            val vehicleSpeedStatus = if (vehicleActiveCondition && carVehicleInfo.direction != null) carVehicleInfo.direction else -1
            val vehicleChipColorAndSpeedTextColor = eventStatusMapper.buildIconKeys(
                drivingStatus, vehicleActiveCondition,
                vehicleSpeedStatus, vehicleIsActiveTasks
            )

            val iconColor : Pair<String, String> = vehicleChipColorAndSpeedTextColor
            val chipColor = iconColor.first
            val speedTextColor = iconColor.second

            carDao.updateTachoStatus(carTachoStatusData.carId,
                TachoStatus.fromAttrValue(carTachoStatusData.dStatus1),
                TachoStatus.fromAttrValue(carTachoStatusData.dStatus2),
                chipColor,
                speedTextColor)
        }
    }

    /**
     * isRead is applied to every notification in the batch.
     */
    suspend fun storeClientNotificationUpdates(cNotifications : List<ClientNotificationModelDTO>, isRead: Boolean) {
        val notifications : List<NotificationEntity> = cNotifications.map { clientNotificationModelDTO ->
            val type = NotificationEntity.Type.valueOf(clientNotificationModelDTO.type)
            NotificationEntity(
                id = clientNotificationModelDTO.id,
                eventId = clientNotificationModelDTO.eventId,
                description = clientNotificationModelDTO.text,
                sourceId = clientNotificationModelDTO.sourceId,
                type = type,
                createdDate = ISO8601Utils.parse(clientNotificationModelDTO.createdDate, ParsePosition(0)).time,
                title = clientNotificationModelDTO.title,
                category = when(type){
                    NotificationEntity.Type.TACHO -> x.p.f.e(clientNotificationModelDTO.category, Locale.ROOT)
                    else -> clientNotificationModelDTO.category
                },
                status = NotificationEntity.Status.valueOf(clientNotificationModelDTO.status),
                ackRequired = clientNotificationModelDTO.ackRequired,
                isRead = isRead
            )
        }

        // Each insert runs on its own. Only a constraint violation is swallowed, so any other
        // exception stops the loop and keeps the rows already written.
        notifications.forEach { notificationEntity ->
            try {
                notificationDao.insertNotification(
                    notificationEntity = notificationEntity
                )
            }catch (ignored:SQLiteConstraintException){
                // Notifications violating a constraint are skipped
            }
        }
        // The count is the input size and includes notifications skipped by a constraint.
        d0.a.a_2.d.a("Updated ${cNotifications.size} Notification data!")
    }
}
