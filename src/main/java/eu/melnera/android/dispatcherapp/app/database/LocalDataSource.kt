/*
 * Copies server data into Room DAOs and keeps per-user settings and server addresses in
 * SharedPreferences. Most store methods follow one pattern: map DTOs to entities, try a DAO
 * update, and insert when it reports zero rows. Car rows then get their alarm flags and icon keys
 * rebuilt from vehicleEventDao and eventStatusMapper. storeInitialData calls the store methods in
 * a fixed order, so car rows exist before positions, tacho states and events read them. Most
 * preference keys end with the session username, read again on every access, so settings follow
 * whoever is logged in.
 */
package eu.melnera.android.dispatcherapp.app.database

import android.content.SharedPreferences
import android.database.sqlite.SQLiteConstraintException
import android.os.Build
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.crypto.AesDecryptor
import app.crypto.KeyStoreManager
import app.dashboard.models.DriverSimple
import app.dashboard.models.EvreFenItem
import app.dashboard.models.MessageTemplate
import app.dashboard.models.VehicleDetails
import app.dashboard.models.VehicleSimple
import app.dashboard.models.VehicleWithFilter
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
import app.data.dao.SyncDao
import app.data.model.EvreFenEntity
import app.data.model.MDTMessageEntity
import app.data.model.MessageTemplateEntity
import app.data.model.POICoordinateDbEntity
import app.data.model.POIDbEntity
import app.data.model.POIGroupEntity
import app.data.model.SensorEntity
import app.data.model.VehicleDetailsDatabaseView
import app.data.model.VehicleFilterEntity
import app.data.model.VehicleMasterDataDbEntity
import app.data.model.VehiclePositionDbEntity
import app.db.driver.entity.DriverDataDbEntity
import app.icon.mapping.IconMapper
import app.map.geo.Projection
import app.ui.util.CommonUtils
import app.ui.util.removeAccents
import app.ui.util.toEvreFenItem
import app.ui.util.toVehicleDetails
import com.google.gson.Gson
import com.google.gson.internal.bind.util.ISO8601Utils
import com.google.gson.reflect.TypeToken
import app.mapping.AlarmSnapshotTypeToken
import com.squareup.moshi.Moshi
import d.a.a.a.a.session.SessionHolder
import eu.melnera.android.dispatcherapp.BuildConfig
import eu.melnera.android.dispatcherapp.app.database.dao.VehicleEventDao
import eu.melnera.android.dispatcherapp.app.database.entity.NotificationEntity
import eu.melnera.android.dispatcherapp.app.database.entity.driverevent.DriverEventEntity
import eu.melnera.android.dispatcherapp.app.database.model.VehicleEventEntity
import eu.melnera.android.dispatcherapp.app.domainmodels.EventStatus
import eu.melnera.android.dispatcherapp.networking.CDEventState
import eu.melnera.android.dispatcherapp.networking.MDTMessageStatus
import eu.melnera.android.dispatcherapp.networking.TachoStatus
import eu.melnera.android.dispatcherapp.networking.model.CarDTO
import eu.melnera.android.dispatcherapp.networking.model.CarTachoGraphStatusModelDTO
import eu.melnera.android.dispatcherapp.networking.model.ClientEventModelDTO
import eu.melnera.android.dispatcherapp.networking.model.ClientNotificationModelDTO
import eu.melnera.android.dispatcherapp.networking.model.CoordinateModelDTO
import eu.melnera.android.dispatcherapp.networking.model.DriverModelDTO
import eu.melnera.android.dispatcherapp.networking.model.DriverTachoGraphStatusModelDto
import eu.melnera.android.dispatcherapp.networking.model.LastPositionDTO
import eu.melnera.android.dispatcherapp.networking.model.MDTMessageDTO
import eu.melnera.android.dispatcherapp.networking.model.POIGroupDTO
import eu.melnera.android.dispatcherapp.networking.model.POIModelDTO
import eu.melnera.android.dispatcherapp.networking.model.RegisterUserResult
import eu.melnera.android.dispatcherapp.networking.model.SensorDataDTO
import eu.melnera.android.dispatcherapp.networking.model.getDigitalSensorsMap
import io.reactivex.functions.Function
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.text.ParsePosition
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.crypto.SecretKey

/**
 * Keeps the server addresses in SharedPreferences and turns later edits to them into LiveData
 * updates for observers.
 */
// Writes data received from the server into the local database and the shared preferences.
class LocalDataSource internal constructor(
    val preferences: SharedPreferences,
    internal val keyStoreManager: KeyStoreManager,
    val poiDao: PoiDao,
    val poiCoordinateDao: PoiCoordinateDao,
    val poiGroupDao: RouteDao,
    val alarmDao: DriverDao,
    val carDao: CarDao,
    val positionDao: SyncDao,
    val driverDao: EventSummaryDao,
    val documentDao: DocumentDao,
    val messageTemplateDao: MessageTemplateDao,
    val mdtMessageDao: MessageDao,
    val sensorDao: EventDao,
    val vehicleEventDao: VehicleEventDao,
    val driverEventDao: DriverEventDao,
    val notificationDao: NotificationDao,
    val eventStatusMapper: IconMapper,
    val gson: Gson,
    val moshi: Moshi
) {

    /**
     * Each key is a getter, so it is rebuilt from the current session on every read; with no
     * session the suffix is empty, giving for example SHOW_TRAILERS_ alone. isShowTrailers,
     * isShowTachoInfo and saveEvreFen spell the same strings out inline. isShowRemovedVehicles
     * builds its key from currentClientId, which is the same username. Renaming a key therefore
     * means changing both places.
     */
    companion object {
        val DISPLAY_CUSTOMIZATION_MAIN_ATTRIBUTES_KEY : String get() = "DISPLAY_CUSTOMIZATION_MAIN_ATTRIBUTES_${SessionHolder.session?.user?.username.orEmpty()}"
        val SHOW_REMOVED_VEHICLES_KEY : String get() = "SHOW_REMOVED_VEHICLES_${SessionHolder.session?.user?.username.orEmpty()}"
        val SHOW_TACHO_INFO_KEY : String get() = "SHOW_TACHO_INFO_${SessionHolder.session?.user?.username.orEmpty()}"
        val SHOW_TRAILERS_KEY : String get() = "SHOW_TRAILERS_${SessionHolder.session?.user?.username.orEmpty()}"
        val SHOW_TRAILER_PLATE_NUMBER_KEY: String get() = "SHOW_TRAILER_PLATE_NUMBER_${SessionHolder.session?.user?.username.orEmpty()}"
        val VEHICLE_TRACKING_LINE_KEY_HISTORY : String get() = "VEHICLE_TRACKING_LINE_KEY_HISTORY_${SessionHolder.session?.user?.username.orEmpty()}"
        val VEHICLE_IDENTIFICATION_KEY : String get() = "VEHICLE_IDENTIFICATION_${SessionHolder.session?.user?.username.orEmpty()}"
    }

    /**
     * Written only by preferenceListener, when one of the two websocket address keys changes.
     */
    private val stateFlow = MutableLiveData<String>()
    /**
     * Typed as MutableLiveData, unlike wemApiServerAddressFlow, so holders of this property can
     * also write to it.
     */
    val webSocketServerAddressFlow get() = stateFlow

    /**
     * Set once in init from the WT choice, and afterwards by preferenceListener.
     */
    private val wemApiAddressFlow = MutableLiveData<String>()
    val wemApiServerAddressFlow: LiveData<String> get() = wemApiAddressFlow

    /**
     * SharedPreferences holds registered listeners only weakly, so this one is kept in a field
     * that lives as long as the data source. Keys with the 1 suffix republish the address read
     * with false, and the unsuffixed keys the address read with true; every other key is ignored.
     * Assigning value calls LiveData.setValue, which must run on the main thread.
     */
    val preferenceListener = SharedPreferences.OnSharedPreferenceChangeListener { preferences, s ->
        when (s) {
            "WEMAPI1_SERVER_ADDRESS" -> {
                wemApiAddressFlow.value = getServerAddress(false)
            }
            "WEBSOCKET1_SERVER_ADDRESS" -> {
                stateFlow.value = getWebsocketServerAddress(false)
            }
            "WEMAPI_SERVER_ADDRESS" -> {
                wemApiAddressFlow.value = getServerAddress(true)
            }
            "WEBSOCKET_SERVER_ADDRESS" -> {
                stateFlow.value = getWebsocketServerAddress(true)
            }
        }
    }

    init {
        // Default addresses are written when any is missing or the stored address version is outdated
        val defaultServerVersionNumber = preferences.getInt("PREF_KEY_DEFAULT_SERVER_ADDRESS_VERSION_NUMBER", 0)
        val resetForNextVersion = defaultServerVersionNumber != 1

        // The dispatcherapp flavor needs all four address keys and roadon only the two with the 1
        // suffix. Any other flavor never resets here.
        if (BuildConfig.FLAVOR == "dispatcherapp") {
            if (preferences.getString("WEMAPI_SERVER_ADDRESS", null) == null ||
                preferences.getString("WEBSOCKET_SERVER_ADDRESS", null) == null ||
                preferences.getString("WEMAPI1_SERVER_ADDRESS", null) == null ||
                preferences.getString("WEBSOCKET1_SERVER_ADDRESS", null) == null ||
                resetForNextVersion
            ) {
                resetDefaultServerAddresses()
            }
        } else if (BuildConfig.FLAVOR == "roadon") {
            if (preferences.getString("WEMAPI1_SERVER_ADDRESS", null) == null ||
                preferences.getString("WEBSOCKET1_SERVER_ADDRESS", null) == null ||
                resetForNextVersion
            ) {
                resetDefaultServerAddresses()
            }
        }

        // A WT user is one whose username contains /WT or ends in WT, for example ops/WT2 or
        // depotWT. With no session isWt stays false, and the address stored under
        // WEMAPI1_SERVER_ADDRESS is published.
        var isWt = false
        val session = SessionHolder.session
        if (session != null) {
            val username = session.user.username
            if (username.contains("/WT") || username.endsWith("WT")) {
                isWt = true
            }
        }
        wemApiAddressFlow.value = getServerAddress(isWt)

        // From here on, every write to one of the four address keys updates the flows. Nothing in
        // this class unregisters the listener.
        preferences.registerOnSharedPreferenceChangeListener(preferenceListener)
    }

    /**
     * Returns the details of all vehicle entries with the given car ID
     * */
    fun getVehicleDetails(carId: Int) = alarmDao.getDriversByCarId(currentClientId, carId, getShowRemovedVehiclesFilter()).map { vehicles -> vehicles.map { it.toVehicleDetails() } }

    /**
     *
     * @param isWT selects the WT server address instead of the default one
     *
     * */
    fun getServerAddress(isWT: Boolean): String {
        // WT picks WEMAPI_SERVER_ADDRESS, otherwise WEMAPI1_SERVER_ADDRESS. An absent key yields
        // an empty string, which is also what reaches the debug log.
        val serverAddress = if (isWT) {
            preferences.getString("WEMAPI_SERVER_ADDRESS", "").toString()
        } else {
            preferences.getString("WEMAPI1_SERVER_ADDRESS", "").toString()
        }
        Timber.d("WEMAPI2: $serverAddress")

        return serverAddress
    }

    /**
     * Writes the default server addresses of the current build flavor
     * and marks them with the current address version number.
     * */
    fun resetDefaultServerAddresses() {
        // Each flavor sets the same four keys that init checks. Any other flavor writes no
        // addresses here, but still gets the version number below.
        preferences.edit {
            if (BuildConfig.FLAVOR == "dispatcherapp") {
                putString("WEMAPI_SERVER_ADDRESS", "https://node2.fleet.example/DispatcherAppFE/Proxy")
                putString("WEBSOCKET_SERVER_ADDRESS", "https://node2.fleet.example/DispatcherAppFE/MonitorHub")
                putString("WEMAPI1_SERVER_ADDRESS", "https://node1.fleet.example/DispatcherAppFE/Proxy")
                putString("WEBSOCKET1_SERVER_ADDRESS", "https://node1.fleet.example/DispatcherAppFE/MonitorHub")
            } else if (BuildConfig.FLAVOR == "roadon") {
                putString("WEMAPI_SERVER_ADDRESS", "https://partner.fleet.example/PartnerDispatcherAppFE/Proxy")
                putString("WEBSOCKET_SERVER_ADDRESS", "https://partner.fleet.example/PartnerDispatcherAppFE/MonitorHub")
                putString("WEMAPI1_SERVER_ADDRESS", "https://partner.fleet.example/PartnerDispatcherAppFE/Proxy")
                putString("WEBSOCKET1_SERVER_ADDRESS", "https://partner.fleet.example/PartnerDispatcherAppFE/MonitorHub")
            }
        }

        // Written in a separate edit. Once this 1 is stored, init resets again only when one of
        // its checked address keys is missing.
        preferences.edit {
            putInt("PREF_KEY_DEFAULT_SERVER_ADDRESS_VERSION_NUMBER", 1)
        }
    }

    /**
     * Flattens the sensors of all vehicles into SensorEntity rows with id 0, no digital value and
     * INACTIVE status, then writes them one at a time. updateDetails looks a row up by car and
     * sensor id. When it reports zero rows, updateEvent receives the same values, but it takes
     * sensorId after the values and adds the status. Keep the two argument orders apart when
     * editing.
     */
    suspend fun storeAnalogSensorData(vehiclesSensorData: List<SensorDataDTO>) {
        vehiclesSensorData.flatMap { vehicleSensorData ->
            vehicleSensorData.analogOrCanSensors.map { analogOrCanSensor ->
                SensorEntity(id = 0, carId = vehicleSensorData.carId, name = analogOrCanSensor.name, unitOfMeasurement = analogOrCanSensor.unitOfMeasurement, valueAnalog = analogOrCanSensor.value, valueDigital = null, sensorId = analogOrCanSensor.sensorId, eventStatus = EventStatus.INACTIVE)
            }
        }.forEach { analogSensor ->
            /*
            * Try to update existing record in database
            * If there is no such record in the database, we create a new one
            * */
            if (sensorDao.updateDetails(analogSensor.carId, analogSensor.sensorId, analogSensor.name, analogSensor.unitOfMeasurement, analogSensor.valueAnalog, analogSensor.valueDigital) == 0) {
                sensorDao.updateEvent(analogSensor.carId, analogSensor.name, analogSensor.unitOfMeasurement, analogSensor.valueAnalog, analogSensor.valueDigital, analogSensor.sensorId, analogSensor.eventStatus)
            }
        }
    }


    /**
     * Builds one VehicleMasterDataDbEntity per car, then updates or inserts each one. One
     * hasAlarmOrAcknowledgeByCarId query runs per car while mapping.
     */
    suspend fun storeCarDataUpdates(cars: List<CarDTO>) {
        val carsListForDB = cars.map { carData ->
            val carId = carData.carId

            // The chat icon is shown only when the "MDTMessagesMobile" function is enabled for this car
            val isChatEnabled = if (SessionHolder.session?.enabledDisabledCarsForBusFunc?.containsKey("MDTMessagesMobile") == true) {
                // The session maps each function name to a pair: first is the set of enabled cars
                // or null, second the disabled cars. With first {1,2} and second {2}, car 1 gets
                // the chat icon and cars 2 and 3 don't. With first null and second {2}, every car
                // except 2 gets it. A null second means no icon for any car.
                val enabledCars = SessionHolder.session?.enabledDisabledCarsForBusFunc?.get("MDTMessagesMobile")?.first
                SessionHolder.session?.enabledDisabledCarsForBusFunc?.get("MDTMessagesMobile")?.second?.let {
                    if (enabledCars != null) {
                        enabledCars.subtract(it).contains(carId)
                    } else {
                        carId !in it
                    }
                } ?: false
            } else {
                false
            }

            // ACTIVE and ACK become the two alarm flags set below; null leaves both false.
            val carTasksWithAckStatus = vehicleEventDao.hasAlarmOrAcknowledgeByCarId(carId)

            // Plate number and name fall back to empty strings and off to false. The unnamed
            // arguments fill the remaining constructor positions with null or empty strings.
            VehicleMasterDataDbEntity(
                carId = carData.carId.toLong(),
                plateNumber = carData.plateNumber ?: "",
                name = carData.name ?: "",
                mainDriver = carData.mainDriver,
                mainDriverAscii = carData.mainDriver?.removeAccents(),
                mainDriverId = carData.mainDriverId,
                secondaryDriver = carData.secondaryDriver,
                secondaryDriverAscii = carData.secondaryDriver?.removeAccents(),
                secondaryDriverId = carData.secondaryDriverId,
                trailer = carData.trailer,
                null,
                hasMdt = isChatEnabled,
                off = carData.off ?: false,
                isTrailer = carData.isTrailer,
                null,
                null,
                "",
                "",
                hasSensorAlarm = carTasksWithAckStatus == EventStatus.ACTIVE,
                hasSensorAckRequired = carTasksWithAckStatus == EventStatus.ACK,
            )
        }
        // updateCar receives only the driver, trailer, off and isTrailer fields. Plate number,
        // name, chat flag and alarm flags therefore reach the table only when zero rows were
        // updated and the car is inserted.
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

            if(result == 0){
                carDao.insert(car)
            }
        }
        Timber.d("Updated ${cars.size} car data!")
    }

    /**
     * Reads all affected cars in one query and skips tacho data for cars not stored yet, so
     * storeCarDataUpdates must have run first for these cars.
     */
    suspend fun storeCarTachoGraphStatusData(cars: List<CarTachoGraphStatusModelDTO>) {
        val carIds = cars.map { it.carId }

        val vehicleUpdInfos = carDao.getByIds(carIds)
        cars.forEach { carTachoStatusData ->
            val carVehicleInfo = vehicleUpdInfos.find { it.carId == carTachoStatusData.carId }
            if (carVehicleInfo == null)
                return@forEach

            val vehicleIsActiveTasks = vehicleEventDao.hasAlarmOrAcknowledgeByCarId(carVehicleInfo.carId)

            val drivingStatus = TachoStatus.fromAttrValue(carTachoStatusData.dStatus1)

            val vehicleActiveCondition = carVehicleInfo.ignition
            // The heading is the stored direction only when ignition is on and a direction exists,
            // otherwise -1. For example, ignition off with direction 90 gives -1.
            val vehicleSpeedStatus = if (vehicleActiveCondition && carVehicleInfo.direction != null) carVehicleInfo.direction else -1
            // buildIconKeys returns a pair: the first entry is used as the chip color key and the
            // second as the speed text color key.
            val vehicleChipColorAndSpeedTextColor = eventStatusMapper.buildIconKeys(
                drivingStatus, vehicleActiveCondition,
                vehicleSpeedStatus, vehicleIsActiveTasks
            )

            val iconColor : Pair<String, String> = vehicleChipColorAndSpeedTextColor
            val chipColor = iconColor.first
            val speedTextColor = iconColor.second

            // Passes the statuses parsed from dStatus1 and dStatus2 together with the two keys to
            // carDao.countByStatus.
            carDao.countByStatus(carTachoStatusData.carId,
                TachoStatus.fromAttrValue(carTachoStatusData.dStatus1),
                TachoStatus.fromAttrValue(carTachoStatusData.dStatus2),
                chipColor,
                speedTextColor)
        }
    }

    /**
     * All entities are built before any insert. An unknown type or status name therefore makes
     * Enum.valueOf throw IllegalArgumentException, and nothing from the batch is stored. Only
     * constraint violations during insert are caught, one row at a time.
     */
    suspend fun storeClientNotificationUpdates(cNotifications : List<ClientNotificationModelDTO>, isRead: Boolean) {
        val notifications : List<NotificationEntity> = cNotifications.map { clientNotificationModelDTO ->
            val type = NotificationEntity.Type.valueOf(clientNotificationModelDTO.type)
            // The notification title is stored in plateNumber, and createdDate is parsed as ISO
            // 8601 into epoch milliseconds.
            NotificationEntity(
                id = clientNotificationModelDTO.id,
                eventId = clientNotificationModelDTO.eventId,
                text = clientNotificationModelDTO.text,
                sourceId = clientNotificationModelDTO.sourceId,
                type = type,
                notificationDateTime = ISO8601Utils.parse(clientNotificationModelDTO.createdDate, ParsePosition(0)).time,
                plateNumber = clientNotificationModelDTO.title,
                category = when(type){
                    // Tacho categories get a lowercase first letter, so DrivingLimit becomes
                    // drivingLimit; other categories pass through unchanged.
                    NotificationEntity.Type.TACHO -> clientNotificationModelDTO.category.replaceFirstChar { it.lowercase(Locale.ROOT) }
                    else -> clientNotificationModelDTO.category
                },
                status = NotificationEntity.Status.valueOf(clientNotificationModelDTO.status),
                isAck = clientNotificationModelDTO.ackRequired,
                isRead = isRead
            )
        }

        notifications.forEach { notificationEntity ->
            try {
                notificationDao.insertNotification(
                    notificationEntity
                )
            }catch (ignored:SQLiteConstraintException){
                // Notifications violating a constraint are skipped
            }
        }
        Timber.d("Updated ${cNotifications.size} Notification data!")
    }


    /**
     * Each DTO goes to driverDao.countFiltered with its drv id, the mapped status and the
     * remaining-time fields, in the order the DAO declares them.
     */
    suspend fun storeDriverTachoUpdates(driverTachoGraphStatusModelList: List<DriverTachoGraphStatusModelDto>) {
        for (statusUpdate in driverTachoGraphStatusModelList) {
            // Map the received event state to the tacho status stored locally
            val tachoStatus = statusUpdate.eventState?.let {
                when (it) {
                    CDEventState.RESTING -> TachoStatus.RESTING
                    CDEventState.AVAILABLE -> TachoStatus.AVAILABLE
                    CDEventState.WORKING -> TachoStatus.WORKING
                    CDEventState.DRIVING -> TachoStatus.DRIVING
                    else -> null
                }
            }
            driverDao.countFiltered(
                statusUpdate.drv, tachoStatus,
                statusUpdate.remainingDailyDriveTime, statusUpdate.remainingDailyRestTime,
                statusUpdate.remainingDriveTime, statusUpdate.remainingRestTime, statusUpdate.remainingRestTimeToCompensate,
                statusUpdate.remainingTimeToStartDailyRest, statusUpdate.remainingTwoWeeklyDriveTime, statusUpdate.remainingWeeklyDriveTime,
                statusUpdate.remainingWeeklyRestTime, statusUpdate.remainingWeeklyWorkingTime
            )
        }
        Timber.d("Updated ${driverTachoGraphStatusModelList.size} Driver tacho status data data!")
    }


    /**
     * Updates the identity and contact fields by driverData.id. carId and slotNumber are written
     * only when no row matched and a new one is inserted.
     */
    suspend fun storeDriverDataUpdates(driverModelList: List<DriverModelDTO>) {
        for (driverData in driverModelList) {
            val updatedCount = driverDao.updateEvent(
                driverData.id, driverData.driverId, driverData.fleetId, driverData.driverCard,
                driverData.name, driverData.email, driverData.phoneNumber
            )
            // Insert the driver when no existing row was updated
            if (updatedCount == 0) {
                // The accent-free copy of the name comes from removeAccents, and the trailing
                // nulls leave the remaining columns empty.
                val eventData = DriverDataDbEntity(
                    driverData.id, driverData.driverId, driverData.fleetId, driverData.carId, driverData.driverCard,
                    driverData.name, driverData.name?.let { it.removeAccents() },
                    driverData.email, driverData.phoneNumber, driverData.slotNumber,
                    null, null, null, null,
                    null, null, null, null,
                    null, null, null
                )
                driverDao.insert(eventData)
            }
        }
        Timber.d("Updated ${driverModelList.size} Driver data!")
    }


    /**
     * Stores the incoming client events: sensor and driver (tacho) events are updated or
     * inserted, then the alarm state and icons of the affected vehicles are refreshed.
     */
    suspend fun storeEvents(data: List<ClientEventModelDTO>) {
        // Keeps events that have an eventId and are either SENSOR with sensorId and sensorName, or
        // TACHO with drivingTimeId. A SENSOR event without sensorName, or an event of any other
        // type, is dropped. This filter is what makes the later !! on eventId, drivingTimeId and
        // sensorId hold.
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

        // After the filter above, every event that is not SENSOR is TACHO.
        val driverList = filteredData.filter {
            it.type != ClientEventModelDTO.Type.SENSOR.toString()
        }

        // All sensor entities are built before any write. An unknown status name makes
        // EventStatus.valueOf throw, which is not caught, and the call ends before anything is
        // stored.
        val sensorEntities = sensorList.map { clientEventModel ->

            val isReadByThisDevice = false

            // acknowledgeInProgress is always false for events that come from the server.
            VehicleEventEntity(
                eventId = clientEventModel.eventId!!,
                carId = clientEventModel.sourceId,
                sensorId = clientEventModel.sensorId,
                sensorName = clientEventModel.sensorName ?: "",
                status = EventStatus.valueOf(clientEventModel.status),
                isContinuous = clientEventModel.isContinous,
                startDate = ISO8601Utils.parse(clientEventModel.startDate, ParsePosition(0)).time,
                endDate = clientEventModel.endDate?.let {
                    ISO8601Utils.parse(it, ParsePosition(0)).time
                },
                isAck = clientEventModel.ackRequired,
                text = clientEventModel.text.toString(),
                acknowledgeInProgress = isReadByThisDevice
            )
        }

        // Update by entity first, and insert only when the update reported zero rows.
        sensorEntities.forEach {
            val res = vehicleEventDao.update(it)
            if (res == 0) {
                vehicleEventDao.insert(it)
            }
        }

        // drivingTimeId gets a lowercase first letter before the lookup, so DailyDrive becomes
        // dailyDrive. When fromKey throws IllegalStateException, that one event is logged and
        // dropped through mapNotNull, while the others are still stored.
        val driverEntities = driverList.mapNotNull { clientEventModel ->
            try {
                val isReadByThisDevice = false

                DriverEventEntity(
                    eventId = clientEventModel.eventId!!,
                    driverId = clientEventModel.sourceId,
                    drivingTime = DriverEventEntity.DrivingTimeType.fromKey(
                        clientEventModel.drivingTimeId!!.replaceFirstChar { it.lowercase(Locale.ROOT) }
                    ),
                    status = EventStatus.valueOf(clientEventModel.status),
                    isContinuous = clientEventModel.isContinous,
                    startDate = ISO8601Utils.parse(
                        clientEventModel.startDate,
                        ParsePosition(0)
                    ).time,
                    endDate = clientEventModel.endDate?.let {
                        ISO8601Utils.parse(it, ParsePosition(0)).time
                    },
                    isAck = clientEventModel.ackRequired,
                    text = clientEventModel.text.toString(),
                    acknowledgeInProgress = isReadByThisDevice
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

        // Calls sensorDao.countByPlate with the car and sensor id of every stored sensor event.
        sensorList.forEach { dto ->
            sensorDao.countByPlate(dto.sourceId, dto.sensorId!!)
        }
        // Looks up cars by each event's sourceId in one query; events whose sourceId matches no
        // stored car are skipped.
        val ids = filteredData.map { it.sourceId }
        val infos = carDao.getByIds(ids)
        filteredData.forEach { dto ->
            val info = infos.find { it.carId == dto.sourceId } ?: return@forEach

            // van-e aktív/ACK esemény
            val alarmStatus = vehicleEventDao.hasAlarmOrAcknowledgeByCarId(info.carId)

            // Uses the same heading rule as storeCarTachoGraphStatusData: -1 unless ignition is on
            // and a direction exists.
            val direction = if (info.ignition && info.direction != null) info.direction else -1
            val iconKeys = eventStatusMapper.buildIconKeys(
                status = info.tachoStatus1,
                hasIgnition = info.ignition,
                heading = direction,
                eventStatus = alarmStatus
            )

            // Writes ACTIVE and ACK as two separate booleans, plus the stored tacho statuses and
            // the new icon keys. A car with several events in the batch is recomputed once per
            // event.
            carDao.countFiltered(
                info.carId,
                alarmStatus == EventStatus.ACTIVE,
                alarmStatus == EventStatus.ACK,
                info.tachoStatus1,
                info.tachoStatus2,
                iconKeys.first,
                iconKeys.second
            )
        }
    }


    /**
     * The order matters. Cars and their filter rows are stored before positions, tacho states and
     * events, which read or update car rows. Events come after positions and car tacho states, so
     * their icon keys are built from the stored ignition and statuses.
     */
    suspend fun storeInitialData(data: RegisterUserResult) {
        val poiData = data.poiData.map { poi -> poi.copy() }

        storePoiUpdates(poiData)
        storePoiGroupData(data.poiGroupData)

        val carData = data.carData

        val cardTachographData = carData.mapNotNull { car -> car.carTachoGraphStatus }

        val cars = carData.map { car -> car.carData }
        val lastPositionData = carData.mapNotNull { car -> car.lastPosition }
        // A car without analog sensors gets an empty list, so every car yields one SensorDataDTO.
        val analogSensorData = carData.map { car -> SensorDataDTO(car.carId, car.analogOrCanSensors ?: listOf()) }
        val driverData = data.driverData
        val driverTachoGraphData = data.driverTachoStatuses
        val mdtMessages = data.mdtMessageData
        val notifications = data.notifications
        val eventData = data.eventData

        storeCarDataUpdates(cars)
        updateCars(cars)
        storeLastPositionUpdates(lastPositionData)
        storeAnalogSensorData(analogSensorData)
        storeDriverDataUpdates(driverData)
        storeDriverTachoUpdates(driverTachoGraphData)
        // Messages and notifications from the initial load are stored as already read.
        storeMDTMessageUpdates(mdtMessages, true)
        storeCarTachoGraphStatusData(cardTachographData)
        storeEvents(eventData)
        storeClientNotificationUpdates(notifications, true)
    }

    /**
     * Stores the given last positions together with their digital sensors, then links every
     * vehicle to its new position and refreshes its tacho status and icon keys.
     */
    suspend fun storeLastPositionUpdates(data: List<LastPositionDTO>) {
        // Maps each DTO to a position row. As a side effect inside map, it also updates or inserts
        // the DTO's digital sensors with INACTIVE status.
        val positions = data.map {
            val gpsTimestamp = it.date?.let { date ->
                ISO8601Utils.parse(date, ParsePosition(0))
            }
            val digitalSensors = it.getDigitalSensorsMap()
            // A missing snsOffi sensor counts as true.
            val havingGpsFix = digitalSensors["snsOffi"] ?: true
            // Without an ignition value, movement decides: speed 12 gives true, and speed 0 or
            // null gives false.
            val ignitionOn = it.ignition ?: ((it.speed ?: 0) > 0)
            it.digitalSensors.map { sensor ->
                SensorEntity(
                    id = 0,
                    carId = it.carId,
                    name = sensor.name,
                    unitOfMeasurement = null,
                    valueAnalog = null,
                    valueDigital = sensor.value,
                    sensorId = sensor.sensorId,
                    eventStatus = EventStatus.INACTIVE
                )
            }.forEach {
                val updated = sensorDao.updateDetails(
                    it.carId,
                    it.sensorId,
                    it.name,
                    it.unitOfMeasurement,
                    it.valueAnalog,
                    it.valueDigital
                )
                // No stored row for this sensor yet: insert it
                if (updated == 0) {
                    sensorDao.updateEvent(
                        it.carId,
                        it.name,
                        it.unitOfMeasurement,
                        it.valueAnalog,
                        it.valueDigital,
                        it.sensorId,
                        it.eventStatus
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
                positionDateTime = gpsTimestamp?.time,
                speed = it.speed,
                stopTime = gpsStopTimestamp?.time,
                battery = it.battery,
                geoCodedLastPosition = it.address ?: "",
                officialState = havingGpsFix,
                ignition = ignitionOn
            )
        }
        // insertAll returns the new row ids in input order, and zip pairs them with the positions.
        // Each car then gets its new position row id through updateTimestamp.
        val positionIds = positions.toTypedArray().let {
            positionDao.insertAll(*it)
        }
        positions.zip(positionIds).forEach { (vehiclePosition, vehiclePositionId) ->
            carDao.updateTimestamp(vehiclePosition.carId, vehiclePositionId)
            // A car that isn't stored gives null, so its tacho statuses reach buildIconKeys and
            // countByStatus as null.
            val vehicle = carDao.getById(vehiclePosition.carId)
            val hasAlarm = vehicleEventDao.hasAlarmOrAcknowledgeByCarId(vehiclePosition.carId)
            val ignition = vehiclePosition.ignition
            val directionValue =
                if (ignition && vehiclePosition.direction != null) vehiclePosition.direction else -1
            val (overlayIcon, markerIcon) = eventStatusMapper.buildIconKeys(
                vehicle?.tachoStatus1,
                ignition,
                directionValue,
                hasAlarm
            )
            carDao.countByStatus(
                vehiclePosition.carId,
                vehicle?.tachoStatus1,
                vehicle?.tachoStatus2,
                overlayIcon,
                markerIcon
            )
        }
        Timber.d("Updated ${data.size} position data!")
    }



    /**
     * sendTime arrives in seconds and is stored in milliseconds, so 90 becomes 90000. isConfirmed
     * becomes isRead for every message in the batch.
     */
    suspend fun storeMDTMessageUpdates(messages: List<MDTMessageDTO>, isConfirmed: Boolean) {
        val messageEntities = messages.map { mdtMessageDTO ->
                    MDTMessageEntity(
                            carId = mdtMessageDTO.carId,
                            serverMessageId = mdtMessageDTO.id,
                            sendTime = TimeUnit.SECONDS.toMillis(mdtMessageDTO.sendTime),
                            sender = mdtMessageDTO.sender ?: "",
                            recipient = mdtMessageDTO.recipient ?: "",
                            status = MDTMessageStatus.valueOf(mdtMessageDTO.status),
                            message = mdtMessageDTO.message ?: "",
                            isRead = isConfirmed
                    )
                }

        // Existing rows are updated; a new row is inserted only when no row matched.
        messageEntities.forEach {

            // An InProgress message is matched by its car, send time, sender, recipient and text,
            // not by its server id.
            if (it.status == MDTMessageStatus.InProgress) {
                val updateCount = mdtMessageDao.updateMessage(
                        it.carId,
                        it.sendTime,
                        it.sender,
                        it.recipient,
                        it.message
                )
                if (updateCount == 0) {
                    mdtMessageDao.insert(it)
                }
            } else {
                // Any other status goes through insertMessage with the server id and status. Its
                // affected row count decides, as above, whether a plain insert follows.
                val affectedRows =
                        mdtMessageDao.insertMessage(
                                it.carId,
                                it.serverMessageId,
                                it.sendTime,
                                it.sender,
                                it.recipient,
                                it.status,
                                it.message
                        )
                if (affectedRows == 0) {
                    mdtMessageDao.insert(it)

                }

            }

        }
        Timber.d("Updated ${messages.size} MDT message data!")


    }

    /**
     * Expects at least six items, since slice(2..5) needs indexes 2 to 5 to exist. With eight
     * items the three lists hold two, four and two entries; with exactly six, the unused list is
     * empty. Each list is stored as Gson JSON under a key ending with the session username.
     */
    fun saveEvreFen(value: List<EvreFenItem>) {
        preferences.edit() {
            val valueEntity = value.map {
                CommonUtils.toEvreFenEntity(it)
            }
            // The first two items are the main attributes, the next four the secondary ones, the rest is unused.
            val mainAttrib = valueEntity.take(2)
            val secondaryAttrib = valueEntity.slice(2..5)
            val unusedAttrib = valueEntity.slice(6 until valueEntity.size)
            putString(
                    "DISPLAY_CUSTOMIZATION_MAIN_ATTRIBUTES_" + SessionHolder.session?.user?.username.orEmpty(),
                    gson.toJson(mainAttrib))
            putString(
                    "DISPLAY_CUSTOMIZATION_SECONDARY_ATTRIBUTES_" + SessionHolder.session?.user?.username.orEmpty(),
                    gson.toJson(secondaryAttrib))
            putString(
                    "DISPLAY_CUSTOMIZATION_UNUSED_ATTRIBUTES_" + SessionHolder.session?.user?.username.orEmpty(),
                    gson.toJson(unusedAttrib))

        }
    }

    /**
     * Both master data entry points store the cars and add one filter row per car for the current
     * client.
     */
    suspend fun storeMasterDataInit(masterData: List<CarDTO>) {
        storeCarDataUpdates(masterData)
        updateCars(masterData)
        // This runs after the cars are stored, and drops only the current client's filter rows
        // whose car is no longer stored.
        documentDao.deleteByName(currentClientId)
    }

    suspend fun storeMasterDataUpdates(masterData: List<CarDTO>) {
        storeCarDataUpdates(masterData)
        updateCars(masterData)
    }

    /**
     * Inserts one Sending row per recipient, a pair of car id and name, with the session username
     * as sender and the same text for all. Row ids that aren't positive are left out, so the
     * returned list can be shorter than recipients.
     */
    suspend fun storeNewMDTMessage(message: String, recipients: List<Pair<Int, String>>): List<Int> {
        val localIds = mutableListOf<Int>()
        for (recipient in recipients) {
            val carId = recipient.first
            val recipientName = recipient.second

            val localId = mdtMessageDao.insert(
                    MDTMessageEntity(
                            carId = carId,
                            serverMessageId = 0L,  // 0, because it is empty
                            sendTime = System.currentTimeMillis(),
                            sender = SessionHolder.session?.user?.username.orEmpty(),
                            recipient = recipientName,
                            status = MDTMessageStatus.Sending,
                            message = message,
                            isRead = true
                    )
            ).toInt()

            if (localId > 0) {
                localIds.add(localId)
            }
        }
        val millis = System.currentTimeMillis()
        Timber.d("MDT küldés %s", millis.toString())
        return localIds
    }


    /**
     * Stores all groups in a single insertAll call, one entity per DTO.
     */
    suspend fun storePoiGroupData(poiGroups: List<POIGroupDTO>) {
        val map = poiGroups.map { poiGroup ->
            POIGroupEntity(
                    id = poiGroup.id,
                    name = poiGroup.name,
                    color = poiGroup.color
            )
        }
        poiGroupDao.insertAll(*map.toTypedArray())
        Timber.d("Updated ${poiGroups.size} POI group data!")
    }


    /**
     * Deletes the incoming ids before reinserting, so a POI that is sent again replaces its row,
     * while POIs missing from the list stay. Type 0 stores its single point, type 1 a square
     * around the circle, type 2 its polygon, and any other type no coordinates.
     */
    suspend fun storePoiUpdates(pois: List<POIModelDTO>) {
        // Clear existing POIs
        poiDao.deleteByIds(pois.map { it.id })

        // Map POIs and insert
        val toArray = pois.map { POIDbEntity(it.id, it.type, it.name ?: "", it.groupID, it.comment ?: "", it.radius?.toDouble() ?: 0.0, it.color ?: "") }.toTypedArray()
        poiDao.insertAll(*toArray)

        val coordinates = pois.map { poi ->
            when (poi.type) {
                // filterNotNull turns a missing point into an empty list.
                0 -> listOf(poi.coordinates).filterNotNull()

                1 -> {
                    val center = poi.coordinates
                    val radius = poi.radius

                    // A circle without a centre or radius gets no coordinate rows, but its
                    // POIDbEntity row is still inserted, with radius 0.0 when radius is null.
                    if (center != null && radius != null) {
                        // Project the centre onto the map plane and span a square of the radius around it
                        val latRad = Math.toRadians(center.latitude)
                        // The angle scales the longitude offset by Projection.sinCentreLat. rho
                        // raises the tangent's magnitude to the same exponent and multiplies it by
                        // Projection.scaleFactor, keeping the tangent's sign. Both projected
                        // coordinates are rounded to five decimals.
                        val angle = (Math.toRadians(center.longitude) - 0.3316125578789226) * Projection.sinCentreLat
                        val tan = Math.tan((1.5707963267948966 - latRad) / 2.0)
                        val rho = Math.pow(Math.abs(tan), Projection.sinCentreLat) * Projection.scaleFactor * Math.signum(tan)
                        val originX = Projection.round(Math.sin(angle) * rho, 5)
                        val originY = Projection.round(Projection.originY - Math.cos(angle) * rho, 5)

                        // Unprojecting the corners radius units below-left and above-right of the
                        // centre gives the latitude and longitude bounds. The four rows go in the
                        // order min/min, min/max, max/max, max/min.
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

                // A polygon without coordinates yields no rows.
                2 -> poi.polygonCoordinates ?: emptyList()
                else -> emptyList()
            }.map { coord ->
                POICoordinateDbEntity(
                    poiId = poi.id,
                    latitude = coord.latitude,
                    longitude = coord.longitude
                )
            }
        }.flatten()

        // This method deletes no coordinate rows itself; it only inserts the rows built for the
        // given POIs.
        poiCoordinateDao.insertAll(*coordinates.toTypedArray())

        Timber.d("Updated ${pois.size} POI data!")
    }

    //region Session Handling
    fun saveSessionToken(sessionToken: String){
        // Same key that sessionToken reads and clearSessionToken removes.
        preferences.edit { putString("SESSION_TOKEN", sessionToken) }
    }
    //endregion

    fun setShowClusters(value: Boolean){
        // Keyed by currentClientId, so each logged-in user keeps a separate setting.
        preferences.edit { putBoolean("SHOW_CLUSTERS_" + currentClientId, value) }
    }

    suspend fun updateCars(cars: List<CarDTO>) {
        // Adds one filter row per car for the current client, with the flag set to true.
        val all = cars.map { VehicleFilterEntity(it.carId, currentClientId, true) }.toTypedArray()
        documentDao.insertArray(all)
    }

    suspend fun updateEventIds(eventIds: List<Long>, probeStatus: Boolean) {
        driverEventDao.updateFlags(eventIds, probeStatus)
    }

    suspend fun updateMessageStatus(messageIds: List<Int>, status: MDTMessageStatus) {
        mdtMessageDao.markStatusByIds(messageIds, status)
    }

    suspend fun updateVehicleEventAcknowledgeState(messageIds: List<Long>) {
        // updateStatuses gets the ids, false and the three statuses. The events are then read
        // again (null counts as none), and each affected car's alarm flags and icon keys are
        // rebuilt the same way as in storeEvents.
        vehicleEventDao.updateStatuses(messageIds, false, EventStatus.ACTIVE, EventStatus.INACTIVE, EventStatus.ACK)
        val events = vehicleEventDao.findByIds(messageIds).orEmpty()
        events.forEach { event ->
            sensorDao.countByPlate(event.carId, event.sensorCode)
        }
        carDao.getByIds(events.map { it.carId }).forEach { car ->
            val eventStatus = vehicleEventDao.hasAlarmOrAcknowledgeByCarId(car.carId)
            // Ignition off gives -1 even when a direction is stored, and ignition on without a
            // direction also gives -1.
            val direction = when {
                !car.ignition -> -1
                else -> car.direction ?: -1

            }
            val (eventKey, tachoKey) = eventStatusMapper.buildIconKeys(
                car.tachoStatus1,
                car.ignition,
                direction,
                eventStatus
            )
            carDao.countFiltered(
                car.carId,
                eventStatus == EventStatus.ACTIVE,
                eventStatus == EventStatus.ACK,
                car.tachoStatus1,
                car.tachoStatus2,
                eventKey,
                tachoKey
            )
        }
    }

    suspend fun updateVehicleEvents(events: List<Long>, value: Boolean) {
        vehicleEventDao.updateAcknowledged(events, value)
    }

    /** Marks the events of one sensor of a car while their acknowledgement is under way. */
    suspend fun setEventAcknowledgeInProgress(carId: Int, sensorId: String, value: Boolean) =
        updateVehicleEvents(vehicleEventDao.findIdsByCarAndSensor(carId, sensorId), value)

    /**
     * Applies a confirmed acknowledgement to the events of one sensor of a car, as for a list of
     * events; the events are kept (the one caller passes deleteEvent = false).
     */
    suspend fun updateAcknowledgedSensorEvent(carId: Int, sensorId: String, deleteEvent: Boolean) =
        updateVehicleEventAcknowledgeState(vehicleEventDao.findIdsByCarAndSensor(carId, sensorId))



   // Starts all table deletions concurrently, then waits for each of them.
   suspend fun clearDatabase() {
       // Inside withContext, a failing deletion cancels the others and its exception reaches the
       // caller; the awaits don't order the deletions themselves. Filter rows, message templates
       // and alarmDao rows are not cleared here.
       withContext(Dispatchers.IO) {
           val deletePositions = async { positionDao.deleteAll() }
           val deleteVehicle = async { carDao.deleteAll() }
           val deletePois = async { poiDao.deleteAll() }
           val deletePoiGroups = async { poiGroupDao.deleteAll() }
           val deletePoiCoordinates = async { poiCoordinateDao.deleteAll() }
           val deleteDrivers = async { driverDao.deleteAll() }
           val deleteMdtMessages = async { mdtMessageDao.deleteAll() }
           val deleteNotifications = async { notificationDao.deleteAll() }
           val deleteVehicleEvents = async { vehicleEventDao.deleteAll() }
           val deleteDriverEvents = async { driverEventDao.deleteAll() }
           val deleteSensors = async { sensorDao.deleteAll() }
           deletePositions.await()
           deleteVehicle.await()
           deletePoiCoordinates.await()
           deletePois.await()
           deletePoiGroups.await()
           deleteDrivers.await()
           deleteMdtMessages.await()
           deleteNotifications.await()
           deleteVehicleEvents.await()
           deleteDriverEvents.await()
           deleteSensors.await()
       }
    }

/**
 * Local data source: removes cars, looks up vehicles, drivers and message
 * templates, and reads preferences and session values.
 */
    suspend fun deleteCars(ids: List<Int>) {
        // Removes the car rows, then the current client's filter rows for the same ids; other
        // clients' filter rows stay.
        carDao.deleteByIds(ids)
        val currentClientId = currentClientId
        documentDao.deleteByNameAndIds(currentClientId, ids)
        Timber.d("Deleted " + ids.size + " car data!")
    }
    fun clearSessionToken() {
        // apply updates the in-memory copy at once, so sessionToken returns an empty string right
        // after this.
        val editor = preferences.edit()
        editor.remove("SESSION_TOKEN")
        editor.apply()
    }

    suspend fun getAllVehicleContacts(): List<VehicleSimple> {
        // Both filters are null when the setting is on and false when it is off. A missing main
        // driver name becomes an empty string.
        val filterRemovedVehicles = getShowRemovedVehiclesFilter()
        val filterTrailers = getShowTrailersFilter()
        return carDao.getSummaries(filterRemovedVehicles, filterTrailers)
            .map {
                VehicleSimple(it.carId, it.licensePlate, it.name,
                    it.mainDriverName ?: "")
            }
    }

    suspend fun getDriver(driverId: Int): DriverSimple? {
        // Returns null when no driver row exists. The tacho fields of the result stay null and the
        // status is INACTIVE.
        val entity = driverDao.getById(driverId) ?: return null
        return DriverSimple(
            entity.driverId, entity.driverCard, entity.driverName,
            entity.driverNameUnaccent, entity.driverPhoneNumber, entity.driverEmail, null, null,
            null, null, EventStatus.INACTIVE)
    }


    suspend fun getFilteredVehicleDataList(): List<VehicleWithFilter> {
        val currentClientId = currentClientId
        val showRemovedVehicles = getShowRemovedVehiclesFilter()
        val showTrailers = getShowTrailersFilter()
        return alarmDao.getDriversSync(
            currentClientId,
            showRemovedVehicles,
            showTrailers
        )
            .map {
                VehicleWithFilter(it.carId, it.licensePlate, it.name,
                    it.vehicleMainDriverName ?: "", it.isSelected, it.hasPosition
                )
            }
    }

    suspend fun getMessageTemplateById(templateId: Int): MessageTemplate {
        // Throws NullPointerException when no template has this id.
        val messageTemplateEntity: MessageTemplateEntity = messageTemplateDao.getById(templateId)!!
        return MessageTemplate(messageTemplateEntity.id, messageTemplateEntity.title,
            messageTemplateEntity.content)
    }

    fun getShowRemovedVehiclesFilter(): Boolean? {
        // With the default true this returns null; only a stored false hands false to the DAO
        // queries.
        return if (isShowRemovedVehicles()) {
            null
        } else false
    }

    fun isShowRemovedVehicles(): Boolean {
        // currentClientId is the session username, so this key equals SHOW_REMOVED_VEHICLES_KEY.
        return preferences
            .getBoolean("SHOW_REMOVED_VEHICLES_" + currentClientId, true)
    }

    fun isShowTachoInfo(): Boolean {
        // Defaults to false, unlike the trailers and removed-vehicles settings, which default to
        // true.
        return preferences.getBoolean("SHOW_TACHO_INFO_" + (SessionHolder.session?.user
            ?.username ?: ""), false) }

    fun getShowTrailersFilter(): Boolean? {
        return if (isShowTrailers()) {
            null
        } else false
    }

    /**
     * Not suffixed with a username, so everyone who logs in on the device shares this setting.
     */
    fun isEControlEnabled(): Boolean = preferences.getBoolean("ECONTROL_ENABLED", true)

    fun setEControlEnabled(value: Boolean) {
        preferences.edit { putBoolean("ECONTROL_ENABLED", value) }
    }

    fun isShowTrailers(): Boolean {
        return preferences.getBoolean(
            "SHOW_TRAILERS_" + (SessionHolder.session?.user?.username ?: ""), true)
    }

    fun getWebsocketServerAddress(preferPrimary: Boolean): String {
        // true reads WEBSOCKET_SERVER_ADDRESS and false reads WEBSOCKET1_SERVER_ADDRESS, matching
        // the keys preferenceListener handles. An absent key gives an empty string.
        return if (preferPrimary) {
            preferences.getString("WEBSOCKET_SERVER_ADDRESS", "").toString()
        } else {
            preferences.getString("WEBSOCKET1_SERVER_ADDRESS", "").toString()
        }
    }

    val loginPassword: String
        get() {
            // An empty stored value is returned as it is, without touching the key store.
            var password = preferences.getString("LOGIN_PASSWORD", "") ?: ""
            if (password.isNotEmpty()) {
                // From Android M on, the key comes straight from the Android key store under
                // MASTER_KEY. Below M, keyStoreWrapper.getKey supplies it, and a missing key
                // yields an empty password.
                password = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val savedSecretKey = keyStoreManager.keyStoreWrapper.androidKeyStore
                        .getKey("MASTER_KEY", null) as SecretKey?
                    AesDecryptor("AES/CBC/PKCS7Padding").decrypt(password, savedSecretKey, true)
                } else {
                    val savedSecretKey: SecretKey? = keyStoreManager.keyStoreWrapper
                        .getKey("MASTER_KEY", "AES/CBC/PKCS7Padding")
                    if (savedSecretKey != null) {
                        AesDecryptor("AES/CBC/PKCS7Padding").decrypt(password, savedSecretKey, true)
                    } else {
                        ""
                    }
                }
            }
            return password
        }

    val sessionToken: String
        get() = preferences.getString("SESSION_TOKEN", "") ?: ""

    /**
     * Read from USERNAME_KEY in preferences, which is a different source from currentClientId, the
     * username of the current session.
     */
    val username: String
        get() = preferences.getString("USERNAME_KEY", "") ?: ""

    val currentClientId: String
        get() {
            // With no session this is empty, so every preference key built from it ends without a
            // suffix.
            val session = SessionHolder.session
            return session?.user?.username ?: ""
        }

    suspend fun getVehicleDetailsByCarId(carId: Int): VehicleDetails? {
        val currentClientId = currentClientId
        val showRemovedVehicles = getShowRemovedVehiclesFilter()
        // Null when the DAO finds no matching row.
        return alarmDao.findDriver(currentClientId, carId, showRemovedVehicles)?.toVehicleDetails()
    }

    fun getEvreFenVehicleDetails(): List<EvreFenItem> {
        // saveEvreFen doesn't write this key. A missing or blank value gives an empty list.
        val jsonString = preferences.getString(
            "DISPLAY_CUSTOMIZATION_VEHICLE_DETAILS_" + (SessionHolder.session?.user?.username ?: ""),
            "")
        if (jsonString.isNullOrBlank()) { return emptyList() }
        // The TypeToken keeps the list's element type, so Gson builds EvreFenEntity
        // objects rather than generic maps.
        val type = AlarmSnapshotTypeToken().type
        val dbList: List<EvreFenEntity> = gson.fromJson(jsonString, type)
        return dbList.map { it.toEvreFenItem() }
    }

    /**
     * Subclassing TypeToken keeps the full List<EvreFenEntity> type at runtime, which
     * Gson needs to deserialize generic lists.
     */
    class VehicleDetailsTypeToken : TypeToken<List<EvreFenEntity>>()

    /**
     * Casts the input to a list of VehicleDetailsDatabaseView, and a non-list input throws
     * ClassCastException. Because of type erasure, wrong element types fail only inside
     * toVehicleDetails.
     */
    object VehicleDetailsMapper: Function<Any, Any> {
        override fun apply(data: Any): Any {
            val vehicleDetailsDatabaseView = data as List<VehicleDetailsDatabaseView>
            return vehicleDetailsDatabaseView.map { vehicleDetailsDatabase ->
                CommonUtils.toVehicleDetails(vehicleDetailsDatabase)
            }
        }
    }

}
