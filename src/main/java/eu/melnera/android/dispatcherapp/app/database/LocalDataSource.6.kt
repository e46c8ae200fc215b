package eu.melnera.android.dispatcherapp.app.database

import android.content.SharedPreferences
import com.google.gson.Gson
import eu.melnera.android.dispatcherapp.app.database.dao.AlarmDao
import app.data.dao.CarDao
import eu.melnera.android.dispatcherapp.app.database.dao.CarOccurrenceDao
import app.data.dao.EventDao
import eu.melnera.android.dispatcherapp.app.database.dao.MdtMessageDao
import app.data.dao.MessageTemplateDao
import eu.melnera.android.dispatcherapp.app.database.dao.PoiDao
import eu.melnera.android.dispatcherapp.app.database.dao.PoiGroupDao
import eu.melnera.android.dispatcherapp.app.database.dao.TemperatureDao
import eu.melnera.android.dispatcherapp.networking.model.RegisterUserResult
import eu.melnera.android.dispatcherapp.networking.model.SensorDataDTO

class LocalDataSource(
    val carDao: CarDao,
    val poiGroupDao: PoiGroupDao,
    val alarmDao: AlarmDao,
    val poiDao: PoiDao,
    val eventDao: EventDao,
    val tempDao: TemperatureDao,
    val messageTemplateDao: MessageTemplateDao,
    val mdtMessageDao: MdtMessageDao,
    val carOccurrenceDao: CarOccurrenceDao,
    val gson: Gson,
    val textData: s.q.s_2<String>,
    val preferenceChangeListener: SharedPreferences.OnSharedPreferenceChangeListener
) {

    /**
     * Writes each part of a registration result to local storage in a fixed order: POIs and
     * groups, then cars and per-car data, then drivers, messages, events and notifications.
     */
    suspend fun storeInitialData(data: RegisterUserResult) {
        val poiData = data.poiData.map { poi -> poi.copy() }

        storePoiUpdates(poiData)
        storePoiGroupUpdates(data.poiGroupData)

        val carData = data.carData

        // Cars with no tachograph status are dropped here, so they get no tachograph record; cars
        // without a last position are dropped the same way below.
        val cardTachographData = carData.mapNotNull { car -> car.carTachoGraphStatus }

        val cars = carData.map { car -> car.carData }
        val lastPositionData = carData.mapNotNull { car -> car.lastPosition }
        // Every car gets a sensor entry, even one without sensors: a null sensor list becomes an
        // empty list instead of skipping the car.
        val analogSensorData = carData.map { car -> SensorDataDTO(car.carId, car.analogOrCanSensors ?: listOf()) }
        val driverData = data.driverData
        val driverTachoGraphData = data.driverTachoStatuses
        val mdtMessages = data.mdtMessageData
        val notifications = data.notifications
        val eventData = data.eventData

        storeCars(cars)
        updateCars(cars)
        storeLastPositionUpdates(lastPositionData)
        storeAnalogSensorData(analogSensorData)
        storeDriverDataUpdates(driverData)
        storeDriverTachoUpdates(driverTachoGraphData)
        storeMdtMessages(mdtMessages, true)
        storeCarTachoGraphStatusData(cardTachographData)
        storeEvents(eventData)
        storeClientNotificationUpdates(notifications, true)
    }

}
